/*
 * Closes the rush order screen when the attached view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class RushOrderFinishListener implements View.OnClickListener {

    final RushOrderActivity activity;

    RushOrderFinishListener(RushOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
