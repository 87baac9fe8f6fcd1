/*
 * A click opens the screen for sending an answer, through QuestionDetailActivity.openSendAnswer;
 * the view is ignored.
 */
package com.renvirio.android;

import android.view.View;

class QuestionDetailCommentListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailCommentListener(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSendAnswer();
    }
}
