/*
 * Sends the typed comment through the activity when its view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final BlogCommentListActivity activity;

    SendClickListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment();
    }
}
