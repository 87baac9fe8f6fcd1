/*
 * Asks the chat manager to fetch the ImageLoadTask's message on whichever thread runs this
 * Runnable.
 */
package com.renvirio.android.task;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {
    final ImageLoadTask task;
    
    FetchMessageRunnable(ImageLoadTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(task.message);
    }   
}
