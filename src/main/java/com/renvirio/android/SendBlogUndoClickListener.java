/*
 * On click, opens SendBlogActivity's camera picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogUndoClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogUndoClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCameraPicker();
    }

}
