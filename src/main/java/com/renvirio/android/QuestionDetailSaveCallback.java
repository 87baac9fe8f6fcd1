/*
 * Handles a result whose success is broadcast as an unfavourite of the question, passing both the
 * stored questionId and the activity's questionId.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.PagedBeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class QuestionDetailSaveCallback implements PagedBeanListener {

    final QuestionDetailActivity activity;
    private final String questionId;

    QuestionDetailSaveCallback(QuestionDetailActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void onPagedBeanLoaded(ResultBean result) {
        // The right title button is made clickable again before the check, so this happens
        // whatever the result.
        activity.titleBar.setRightClickable(true);

        if (MessageHelper.getInstance().checkResult(result)) {
            AppUtils.broadcastUnfavoriteSuccess(activity.getApplicationContext(), questionId, activity.questionId);
        }
    }
}
