/*
 * On click, opens SendBlogActivity's video picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogAttachClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogAttachClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVideoPicker();
    }

}
