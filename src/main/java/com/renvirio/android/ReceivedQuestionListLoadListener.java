/*
 * Takes a loaded page of received questions and passes it, with the activity's list view, to the
 * shared message helper to show.
 */
package com.renvirio.android;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.QuestionSearchCallback;
import com.renvirio.android.util.MessageHelper;

class ReceivedQuestionListLoadListener implements QuestionSearchCallback {

    final ReceivedQuestionListActivity activity;

    ReceivedQuestionListLoadListener(ReceivedQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(QuestionList result) {
        MessageHelper.getInstance().show(this.activity.listView, result);
    }

}
