/*
 * Closes the received-answers screen when the attached view is clicked, without setting any
 * result.
 */
package com.renvirio.android;

import android.view.View;

class ReceivedAnswerListFinishListener implements View.OnClickListener {

    final ReceivedAnswerListActivity activity;

    ReceivedAnswerListFinishListener(ReceivedAnswerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
