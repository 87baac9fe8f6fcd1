/*
 * Calls the chat manager's asyncFetchMessage for the voice listener's message on an AsyncTask
 * background thread, then tells the listener's adapter to redraw from onPostExecute on the main
 * thread.
 */
package com.renvirio.android.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessagesTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayClickListener owner;

    FetchMessagesTask(VoicePlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(owner.message);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.adapter.notifyDataSetChanged();
    }
}
