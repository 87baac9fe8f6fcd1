/*
 * Asks the activity to submit the recharge each time the submit view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class RechargeSubmitListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeSubmitListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitRecharge();
    }

}
