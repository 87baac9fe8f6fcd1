/*
 * Runnable that starts the chat activity's refresher; ChatRefreshTask stops it.
 */
package com.renvirio.android;

class ChatStartTask implements Runnable {

    final ChatActivity activity;

    ChatStartTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresher.start();
    }


}
