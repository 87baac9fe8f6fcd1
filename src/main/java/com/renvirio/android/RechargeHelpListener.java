/*
 * Opens the recharge help web page when the help view is clicked.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class RechargeHelpListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeHelpListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page title is the help button's string resource, and the address is fixed in code.
        AppUtils.openWebPage(this.activity, this.activity
                .getString(R.string.btn_recharge_help),
                "http://www.travelapp.example/wx/travelapp/points.php");
    }

}
