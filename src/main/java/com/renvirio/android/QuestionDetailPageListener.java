/*
 * When a page is selected, the activity loads answers for that page index through loadAnswers.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class QuestionDetailPageListener implements PageSelectListener {

    final QuestionDetailActivity activity;

    QuestionDetailPageListener(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newIndex) {
        activity.loadAnswers(newIndex);
    }
}
