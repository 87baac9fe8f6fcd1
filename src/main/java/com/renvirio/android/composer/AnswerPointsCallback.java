/*
 * Receives the outcome of the SendAnswerTask that SendAnswerComposer.send starts and completes
 * that send. It clears the composer's sending flag and hides the loading indicator. On an accepted
 * result it reports any reward, broadcasts the answer and removes the stored draft.
 */
package com.renvirio.android.composer;

import android.content.Context;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.task.SendAnswerListener;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.CustomToast;
import com.renvirio.android.util.MessageHelper;

class AnswerPointsCallback implements SendAnswerListener {

    private final Context context;

    final SendAnswerComposer composer;

    AnswerPointsCallback(SendAnswerComposer composer, Context context) {
        this.composer = composer;
        this.context = context;
    }

    @Override
    public void onPointsLoaded(PointsResult data) {
        // Cleared before the result check so a failed send can be retried, because send returns
        // early while this is true.
        composer.sending = false;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }

        if (MessageHelper.getInstance().checkResult(data)) {
            // Gold takes precedence over points: with gold 5 and points 10, only the gold toast
            // and gold broadcast happen.
            if (data.getGold() > 0) {
                CustomToast.showToast(1, data.getGold());
                AppUtils.broadcastGoldChanged(RenvirioApplication.appContext, this.composer.userId, data.getGold());
            } else if (data.getPoints() > 0) {
                CustomToast.showToast(0, data.getPoints());
                AppUtils.broadcastPointsChanged(RenvirioApplication.appContext, this.composer.userId, data.getPoints());
            }

            AppUtils.broadcastAnswerSuccess(RenvirioApplication.appContext, this.composer.userId, this.composer.question.getId());

            // Reached only on an accepted result; otherwise the draft saved in send stays for a
            // retry.
            composer.deleteDraft();
        }
    }
}
