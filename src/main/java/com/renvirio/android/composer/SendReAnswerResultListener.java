/*
 * Handles the outcome of publishing a re-answer. It clears the composer's sending flag and hides
 * loading whatever the result. Only when MessageHelper accepts the result does it show and
 * broadcast either a gold or a points reward, broadcast answer success with the question's id, and
 * call the composer's onSent.
 */
package com.renvirio.android.composer;

import android.content.Context;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.task.PointsPublishListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.CustomToast;
import com.renvirio.android.util.MessageHelper;

class SendReAnswerResultListener implements PointsPublishListener {
    final SendReAnswerComposer composer;
    private final Context context;

    SendReAnswerResultListener(SendReAnswerComposer composer, Context context) {
        this.composer = composer;
        this.context = context;
    }

    @Override
    public void onPointsPublished(PointsResult result) {
        composer.sending = false;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }

        if (MessageHelper.getInstance().handleResult(result)) {

            // Toast type 1 shows gold, type 0 shows points.
            if (result.getGold() > 0) {
                // Gold wins over points: with gold 5 and points 10, only a gold toast of 5 appears
                // and the points are never broadcast. When both are zero, no toast appears.
                CustomToast.showToast(1, result.getGold());
                AppUtils.broadcastGoldChanged(RenvirioApplication.appContext, composer.userId,
                    result.getGold());
            } else if (result.getPoints() > 0) {
                CustomToast.showToast(0, result.getPoints());
                AppUtils.broadcastPointsChanged(RenvirioApplication.appContext, composer.userId,
                    result.getPoints());
            }

            AppUtils.broadcastAnswerSuccess(RenvirioApplication.appContext, composer.userId,
                composer.answer.getQuestion().getId());

            composer.onSent();

        }
    }
}
