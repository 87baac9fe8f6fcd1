/*
 * The option button shares the shown question through QuestionDetailActivity.share.
 */
package com.renvirio.android;

import android.view.View;

class QuestionDetailOptionListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailOptionListener(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
