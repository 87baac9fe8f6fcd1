/*
 * Touch handler that leaves member edit mode. On a press while the adapter is in edit mode, it
 * clears the flag, redraws the grid and consumes the event.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;

class GroupDetailsTouchListener implements View.OnTouchListener {

    final GroupDetailsActivity activity;

    GroupDetailsTouchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            if (activity.adapter.editMode) {
                activity.adapter.editMode = false;
                activity.adapter.notifyDataSetChanged();
                result = true;
            }
            break;
        default:
            break;
        }

        // Stays false for every other action, or when edit mode is already off, so normal touch
        // handling goes on.
        return result;
    }

}
