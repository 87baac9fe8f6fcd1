/*
 * Forwards a page number chosen in the received-questions list to the activity, which loads that
 * page of questions.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ReceivedQuestionListAdapterListener implements PageSelectListener {

    final ReceivedQuestionListActivity activity;

    ReceivedQuestionListAdapterListener(ReceivedQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        this.activity.loadQuestions(pageNo);
    }

}
