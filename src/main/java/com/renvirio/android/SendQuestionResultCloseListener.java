/*
 * Closes SendQuestionResultActivity when the attached view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class SendQuestionResultCloseListener implements View.OnClickListener {

    final SendQuestionResultActivity activity;

    SendQuestionResultCloseListener(SendQuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
