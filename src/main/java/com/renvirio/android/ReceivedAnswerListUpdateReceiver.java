/*
 * Broadcast receiver that ReceivedAnswerListActivity registers for the answer_success action; each
 * matching broadcast reloads that activity's list.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the answers when the user has sent or edited one, so an edited answer shows its new text.
 */
class ReceivedAnswerListUpdateReceiver extends BroadcastReceiver {

    final ReceivedAnswerListActivity activity;

    ReceivedAnswerListUpdateReceiver(ReceivedAnswerListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than answer_success is ignored.
        if ("answer_success".equals(intent.getAction())) {
            activity.listView.reload();
        }
    }
}
