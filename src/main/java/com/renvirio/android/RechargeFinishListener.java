/*
 * Closes the recharge screen when the attached view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class RechargeFinishListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeFinishListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
