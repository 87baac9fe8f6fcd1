/*
 * Closes QuestionDetailActivity on any click by calling finish.
 */
package com.renvirio.android;

import android.view.View;

class QuestionDetailCloseListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailCloseListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
