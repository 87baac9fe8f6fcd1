/*
 * On click, opens SendBlogActivity's picture picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogLocateClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogLocateClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPicPicker();
    }
}
