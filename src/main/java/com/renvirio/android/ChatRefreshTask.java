/*
 * Runnable that stops the chat activity's refresher; ChatStartTask starts it again.
 */
package com.renvirio.android;

class ChatRefreshTask implements Runnable {

    final ChatActivity activity;

    ChatRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresher.stop();
    }


}
