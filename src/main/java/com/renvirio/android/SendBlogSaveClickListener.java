/*
 * On click, opens SendBlogActivity's city picker.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogSaveClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogSaveClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCityPicker();
    }

}
