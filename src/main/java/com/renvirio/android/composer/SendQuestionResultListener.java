/*
 * Handles the outcome of publishing a question. It first resets the composer's submitting flag and
 * hides the activity's loading indicator. Only if MessageHelper accepts the result does it go on:
 * it records analytics, shows any tip, and broadcasts the share, points and success events. It can
 * then open SendQuestionResultActivity, calls the composer's onSent, and finishes the activity
 * with RESULT_OK.
 */
package com.renvirio.android.composer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.SendQuestionResultActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PublishResult;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.PublishListener;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class SendQuestionResultListener implements PublishListener {
    final SendQuestionComposer composer;
    private final Context context;
    private final boolean showResult;

    SendQuestionResultListener(SendQuestionComposer composer, Context context, boolean showResult) {
        this.composer = composer;
        this.context = context;
        this.showResult = showResult;
    }

    @Override
    public void onPublished(PublishResult result) {
        // The flag is cleared before the result is checked, so a rejected result also lets the
        // user submit again.
        composer.submitting = false;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }

        if (MessageHelper.getInstance().handleResult(result)) {
            AnalyticsEvents.trackSendQuestion(context, LoginUser.getUser(context),
                composer.country, composer.source);

            if (!TextUtils.isEmpty(result.getTip())) {
                MessageHelper.getInstance().showToast(result.getTip());
            }

            // A share flag of exactly 1 triggers the share broadcast; any other value skips it.
            if (result.getShare() == 1) {
                AppUtils.broadcastShareWithSendQuestion(RenvirioApplication.appContext,
                    composer.userId);
            }

            // Deduct the spent points from the logged-in user, never below zero.
            if (composer.userId.equals(LoginUser.getId()) && result.getPointsDec() > 0) {
                UserInfo user = LoginUser.getUser(context);
                // Example: a user holding 30 points who spent 50 gets -20, which is clamped to 0
                // below, so 0 is stored and broadcast.
                int points = user.getPoints() - result.getPointsDec();
                if (points < 0) {
                    points = 0;
                }
                user.setPoints(points);
                AppUtils.broadcastPointsSet(context, composer.userId, points);
            }

            if (showResult) {
                Intent intent = new Intent(context, SendQuestionResultActivity.class);
                // The result's count reaches the result screen under this extra key.
                intent.putExtra("EXTRA_NOTIFY_NUM", result.getCount());
                context.startActivity(intent);
            }

            AppUtils.broadcastQuestionSuccess(RenvirioApplication.appContext, composer.userId);

            composer.onSent();

            // When the context is not a BaseActivity, nothing is finished and no result code is
            // set.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setResult(Activity.RESULT_OK);
                ((BaseActivity) context).finish();
            }
        }

    }
}
