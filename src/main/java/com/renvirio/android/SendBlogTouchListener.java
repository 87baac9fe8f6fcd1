/*
 * Clears the blog adapter's selection on any touch of the attached view, returning false so the
 * touch still reaches the view's usual handling.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;

class SendBlogTouchListener implements View.OnTouchListener {

    final SendBlogActivity activity;

    SendBlogTouchListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.blogAdapter.clearSelection();
        return false;
    }

}
