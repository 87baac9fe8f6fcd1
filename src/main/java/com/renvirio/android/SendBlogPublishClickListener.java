/*
 * On click, opens SendBlogActivity's POI picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogPublishClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogPublishClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPoiPicker();
    }

}
