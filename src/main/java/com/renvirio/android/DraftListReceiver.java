/*
 * Broadcast receiver that reloads page 0 of the drafts on every broadcast it gets. It never looks
 * at the intent's action.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DraftListReceiver extends BroadcastReceiver {

    final DraftListActivity activity;

    DraftListReceiver(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadDrafts(0);
    }

}
