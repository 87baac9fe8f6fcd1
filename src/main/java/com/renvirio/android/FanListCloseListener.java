/*
 * Click handler that finishes FanListActivity, closing the fan list screen.
 */
package com.renvirio.android;

import android.view.View;

class FanListCloseListener implements View.OnClickListener {

    final FanListActivity activity;

    FanListCloseListener(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
