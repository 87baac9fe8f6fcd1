/*
 * On click, opens MainActivity at page 0 through startWithPage; this activity is not finished
 * here.
 */
package com.renvirio.android;

import android.view.View;

class SendQuestionResultHomeListener implements View.OnClickListener {

    final SendQuestionResultActivity activity;

    SendQuestionResultHomeListener(SendQuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.startWithPage(activity, 0);
    }

}
