/*
 * Passes each loaded answer list straight to the activity's loadAnswersDone, which does all of the
 * handling; nothing is checked here.
 */
package com.renvirio.android;

import com.renvirio.android.model.AnswerResultList;
import com.renvirio.android.task.AnswerListener;

class QuestionDetailAnswersCallback implements AnswerListener {

    final QuestionDetailActivity activity;

    QuestionDetailAnswersCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswerListLoaded(AnswerResultList results) {
        activity.loadAnswersDone(results);
    }
}
