/*
 * Fetches one page of SystemMessageList through RenvirioApi.getSystemMessages, using the user id
 * and token, in the background. It reports the page, or null after an IOException, to an optional
 * listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.SystemMessageList;

import java.io.IOException;

public class SystemMessageTask extends AsyncTask<Void, Void, SystemMessageList> {

    private Context context;

    private SystemMessageListener listener;

    private String userId;

    private String token;

    /**
     * The constructor always overwrites this initial 1, so the caller chooses the page.
     */
    private int page = 1;

    public SystemMessageTask(Context context, String userId, String token, int page,
            SystemMessageListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected SystemMessageList doInBackground(Void... params) {

        SystemMessageList result = null;

        try {
            // The page number is passed through unchanged, and no range check is made here.
            result = RenvirioApi.getSystemMessages(context, userId, token, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(SystemMessageList result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
