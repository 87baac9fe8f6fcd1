/*
 * Handles the result of a favourite request on the question detail screen and broadcasts success
 * to the app.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ItemResultListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class QuestionDetailFavoriteCallback implements ItemResultListener {

    final QuestionDetailActivity activity;
    private final String questionId;

    QuestionDetailFavoriteCallback(QuestionDetailActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void onResult(ResultBean result) {
        // The title bar's right button is made clickable again first, whatever the outcome.
        activity.titleBar.setRightClickable(true);

        // On success the message callback also updates the icon and the saved flag; both the
        // stored questionId and the activity's questionId go into the broadcast.
        if (MessageHelper.getInstance().checkResult(result, new QuestionDetailFavoriteMessageCallback(this))) {
            AppUtils.broadcastFavoriteSuccess(activity.getApplicationContext(), questionId, activity.questionId);
        }
    }
}
