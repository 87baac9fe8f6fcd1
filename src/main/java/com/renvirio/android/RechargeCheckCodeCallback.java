/*
 * Handles the server reply to a recharge code check. It ends the submitting state and hides the
 * spinner, then shows the result. On success it writes the new points total into the screen and
 * broadcasts it for the account given at construction.
 */
package com.renvirio.android;

import com.renvirio.android.model.CheckCodeResult;
import com.renvirio.android.task.CheckCodeListener;
import com.renvirio.android.util.AppUtils;

class RechargeCheckCodeCallback implements CheckCodeListener {

    final RechargeActivity activity;
    private final String account;

    RechargeCheckCodeCallback(RechargeActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(CheckCodeResult result) {
        // Cleared before the null check, so a new submit is allowed even when no result arrived.
        this.activity.submitting = false;

        this.activity.hideLoading();

        // A null result only ends the loading state; nothing is shown and the points stay
        // unchanged.
        if (result != null) {
            this.activity.showResult(result);
            if (result.isSuccessful()) {
                this.activity.pointsText.setText(String.valueOf(result
                        .getPoints()));
                AppUtils.broadcastPointsSet(
                        this.activity.getApplicationContext(), this.account,
                        result.getPoints());
            }
        }

    }

}
