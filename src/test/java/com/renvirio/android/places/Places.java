/*
 * Builds the Thailand and Bangkok models that the places tests compare against, records Thailand
 * as the user's country, and drives screens: it types and submits a search, waits on the main
 * looper for a condition, and walks a view tree for shown views of one type. All methods are
 * static and keep no state of their own. The only shared state is what LoginUser stores in the
 * application, so chooseThailand must run before a search screen is opened.
 */
package com.renvirio.android.places;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the places tests share: the seed's Thailand and Bangkok, waiting for the app's tasks, finding views. */
final class Places {

    private Places() {
    }

    /**
     * The country code "th" is the same code bangkok() gives its city, so the two models belong
     * together.
     */
    static Country thailand() {
        Country country = new Country();
        country.setId(1);
        country.setCountryCode("th");
        country.setCountryNameCn("泰国");
        country.setCountryNameEn("Thailand");
        return country;
    }

    static City bangkok() {
        City city = new City();
        city.setId(101);
        city.setCountryCode("th");
        city.setCityNameCn("曼谷");
        city.setCityNameEn("Bangkok");
        return city;
    }

    /** The user's chosen country (LoginUser), which the search screens search in. */
    static void chooseThailand() {
        LoginUser.setCountry(RuntimeEnvironment.getApplication(), thailand());
    }

    /** Runs the main looper until done holds, so AsyncTasks against the server can finish. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The method reference adapts the JDK BooleanSupplier to whatever condition type
        // Looping.waitUntil takes.
        Looping.waitUntil(done::getAsBoolean);
    }

    /** Types the words into the screen's search bar and submits them as the keyboard would. */
    static void search(Activity activity, String words) {
        EditText edit = (EditText) activity.findViewById(R.id.et_search);
        edit.setText(words);
        // Calling onEditorAction directly sends the search action to the field's editor-action
        // listener without any input method being involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The shown views of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
        // nothing. The walk still descends into them, and its depth-first pre-order gives layout
        // order.
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
