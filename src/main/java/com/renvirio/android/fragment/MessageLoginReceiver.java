/*
 * Refreshes the owning MessageListFragment when it receives either the login or the logout action,
 * so the list follows the current account. Any other action is ignored.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageLoginReceiver extends BroadcastReceiver {
    final MessageListFragment owner;

    MessageLoginReceiver(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login_success".equals(intent.getAction())) {
            owner.refresh();
        } else if ("logout_success".equals(intent
                .getAction())) {
            owner.refresh();
        }
    }
}
