/*
 * Closes the received-comments screen when the attached view is clicked, without setting any
 * result.
 */
package com.renvirio.android;

import android.view.View;

class ReceivedCommentListFinishListener implements View.OnClickListener {

    final ReceivedCommentListActivity activity;

    ReceivedCommentListFinishListener(ReceivedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
