/*
 * Asks the chat manager to fetch the owner's message on a background thread. Afterwards it calls
 * notifyDataSetChanged on the owner's adapter from the UI thread so the list redraws. It reads
 * message and adapter from the ChatImageLoadTask that started it.
 */
package com.renvirio.android.task;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class ChatMessageFetchTask extends AsyncTask<Void, Void, Void> {

    final ChatImageLoadTask owner;

    ChatMessageFetchTask(ChatImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fetchMessage(params);
        return null;
    }
    
    protected Void fetchMessage(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(owner.message);
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        onMessageFetched(result);
    }
    
    protected void onMessageFetched(Void result) {
        owner.adapter.notifyDataSetChanged();
    }
}
