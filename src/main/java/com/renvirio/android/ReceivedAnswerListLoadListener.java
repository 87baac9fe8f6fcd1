/*
 * Takes a loaded page of received answers and passes it, with the activity's list view, to the
 * shared message helper to show.
 */
package com.renvirio.android;

import com.renvirio.android.model.AnswerList;
import com.renvirio.android.task.AnswerListCallback;
import com.renvirio.android.util.MessageHelper;

class ReceivedAnswerListLoadListener implements AnswerListCallback {

    final ReceivedAnswerListActivity activity;

    ReceivedAnswerListLoadListener(ReceivedAnswerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswers(AnswerList result) {
        MessageHelper.getInstance().show(this.activity.listView, result);
    }

}
