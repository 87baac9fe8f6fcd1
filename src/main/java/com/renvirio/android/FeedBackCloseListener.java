/*
 * Click handler that finishes FeedBackActivity, closing the feedback screen.
 */
package com.renvirio.android;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
