/*
 * Forwards a page number chosen in the received-answers list to the activity, which loads that
 * page of answers.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ReceivedAnswerListAdapterListener implements PageSelectListener {

    final ReceivedAnswerListActivity activity;

    ReceivedAnswerListAdapterListener(ReceivedAnswerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        this.activity.loadAnswers(pageNo);
    }

}
