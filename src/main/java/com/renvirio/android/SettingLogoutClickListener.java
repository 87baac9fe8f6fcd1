/*
 * Records a settings logout event through AnalyticsEvents, then logs out through AppUtils.logout.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;

class SettingLogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before logout, so it sees the state from before the user is logged out.
        AnalyticsEvents.trackSettingLogout(activity);

        AppUtils.logout(activity);
    }

}
