/*
 * Delegates SendBlogActivity's back click to its composer's back method, passing the activity
 * along.
 */
package com.renvirio.android;

import android.view.View;

class SendBlogBackClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogBackClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.composer.back(activity);
    }

}
