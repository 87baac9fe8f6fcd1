/*
 * Keeps QuestionDetailActivity's question in step with app-wide broadcasts for a new answer, a
 * favourite or an unfavourite. Each branch acts only when the question_id extra equals the
 * activity's questionId, changes the question's counters and then refreshes the headers.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

class QuestionDetailUpdateReceiver extends BroadcastReceiver {

    final QuestionDetailActivity activity;

    QuestionDetailUpdateReceiver(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("answer_success".equals(intent.getAction())) {
            String questionId = intent.getStringExtra("question_id");
            // A missing extra gives null, which never equals questionId, so such broadcasts are
            // ignored.
            if (activity.questionId.equals(questionId)) {
                // The answer count goes up by one, for example 4 to 5, and the list view is
                // refreshed as well.
                activity.question.setAnswerNum(activity.question.getAnswerNum() + 1);
                activity.refreshHeaders();

                activity.listView.refresh();
            }
        }
        else if ("favorite_success".equals(intent.getAction())) {
            String questionId = intent.getStringExtra("question_id");
            if (activity.questionId.equals(questionId)) {
                // Favouriting sets the favourite icon and the saved flag and raises the save count
                // by one.
                activity.titleBar.setIcons(TitleBarIcon.ICON_BACK, R.string.question_detail_title, TitleRightIcon.ICON_FAVORITE);
                activity.question.setSave(true);
                activity.question.setSaveNum(activity.question.getSaveNum() + 1);
                activity.refreshHeaders();
            }
        }
        else if ("unfavorite_success".equals(intent.getAction())) {
            String questionId = intent.getStringExtra("question_id");
            if (activity.questionId.equals(questionId)) {
                // The reverse of the favourite branch: unfavourite icon, saved flag off and save
                // count lowered by one, for example 3 to 2.
                activity.titleBar.setIcons(TitleBarIcon.ICON_BACK, R.string.question_detail_title, TitleRightIcon.ICON_UNFAVORITE);
                activity.question.setSave(false);
                activity.question.setSaveNum(activity.question.getSaveNum() - 1);
                activity.refreshHeaders();
            }
        }
    }
}
