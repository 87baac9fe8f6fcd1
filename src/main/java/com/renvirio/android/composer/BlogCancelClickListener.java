/*
 * Handles the cancel item of the blog composer's exit sheet by closing the activity; unlike
 * BlogSendClickListener, it stores no draft.
 */
package com.renvirio.android.composer;

import android.app.Activity;
import android.view.View;

class BlogCancelClickListener implements android.view.View.OnClickListener {

    private final Activity activity;

    final SendBlogComposer composer;

    BlogCancelClickListener(SendBlogComposer composer, Activity activity) {
        this.composer = composer;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
