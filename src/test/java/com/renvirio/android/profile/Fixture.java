/*
 * Gives the profile and group tests registered and logged-in users, frame-based waiting, list and
 * started-screen readers, and touch input built from MotionEvents. tap and drag find a view's
 * centre in window coordinates and send events to the root view, so touch interception and
 * scrolling run as they would for a finger. Every event is preceded by 16 frames, and each gesture
 * is followed by more frames so that listeners and animations settle.
 */
package com.renvirio.android.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        // getNextStartedActivity removes the intent it returns, so each started screen is reported
        // only once.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Rows of a list, headers and footers left out. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A plain adapter is counted whole. Only a HeaderViewListAdapter is unwrapped, to drop its
        // header and footer rows.
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** Clicks row i of a list as a tap would, headers counted in. */
    static void clickRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        // A fresh row view is passed along with the position, which also serves as the id. For
        // example, row 0 under one header is position 1.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the middle of a view where it shows on the screen, as a finger would, and lets the click run. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates: a 100x40 view at (20, 300) is tapped at (70,
        // 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        Looping.frames(100);
    }

    /** Drags a finger from the middle of a view by dy pixels (negative: upwards), in small steps. */
    static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            // The finger moves in ten equal steps, so dy = -200 goes up 20 pixels per move, and
            // the UP event lands at the full offset.
            touch(view.getRootView(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10f);
        }
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y + dy);
        Looping.frames(500);
    }

    private static void touch(View root, int action, float x, float y) {
        Looping.frames(16);
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now and metaState is 0. recycle returns the event
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The views of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // There is no isShown check here, so hidden views are included. Each level builds its own
        // list and appends its children's results in order.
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
