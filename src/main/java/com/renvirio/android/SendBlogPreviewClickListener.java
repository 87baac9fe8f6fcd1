/*
 * Opens BlogPreviewActivity with the composer as extra "composer" and waits for its result under
 * request code 204.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;

class SendBlogPreviewClickListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogPreviewClickListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BlogPreviewActivity.class);
        // Only a zero start time is replaced, with the current time in whole seconds, e.g. 12,345
        // ms becomes 12.
        if (activity.composer.getStartTime() == 0L) {
            activity.composer.setStartTime(System.currentTimeMillis() / 1000L);
        }
        intent.putExtra("composer", activity.composer);
        activity.startActivityForResult(intent, 204);
    }
}
