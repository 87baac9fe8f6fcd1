/*
 * Closes the received-questions screen when the attached view is clicked, without setting any
 * result.
 */
package com.renvirio.android;

import android.view.View;

class ReceivedQuestionListFinishListener implements View.OnClickListener {

    final ReceivedQuestionListActivity activity;

    ReceivedQuestionListFinishListener(ReceivedQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
