package com.renvirio.android.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvirio.android.Looping;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the profile and group tests share: users made through the app's API, waiting, lists. */
final class Fixture {

    private Fixture() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static UserInfo register(String name) throws Exception {
        return RenvirioApi.registerByEmail(app(), name + "@example.com", "secret1", name).getUserinfo();
    }

    /** Signs the user in, in Thailand. */
    static void login(UserInfo user) {
        LoginUser.setUser(app(), user);
        LoginUser.setCountry(app(), Country.getThailaid());
    }

    /** Lets the tasks started so far finish. */
    static void settle() {
        Looping.frames(2000);
    }

    /** The short class name of the next screen the activity started, or null. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Rows of a list, headers and footers left out. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** Clicks row i of a list as a tap would, headers counted in. */
    static void clickRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The views of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
