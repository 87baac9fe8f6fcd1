/*
 * Touch listener that hides the soft keyboard on each touch unless the window's soft input mode is
 * set to hidden; it never consumes the event.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class GroupsTouchListener implements View.OnTouchListener
{
    final GroupsActivity activity;

    GroupsTouchListener(GroupsActivity groupsActivity)
    {
        activity = groupsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing is done.
            if (activity.getCurrentFocus() != null)
            {
                activity.inputMethodManager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning false lets the touched view and its parents still handle the event.
        return false;
    }
}
