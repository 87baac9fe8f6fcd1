/*
 * On click, asks the composer to confirm and send the blog, passing SendBlogActivity to it.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogPickClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogPickClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.composer.confirmSend(activity);
    }

}
