/*
 * On click, opens SendBlogActivity's tags picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogRefreshClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogRefreshClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTagsPicker();
    }

}
