/*
 * Fetches one page through RenvirioApi.getUserAnswers on a background thread, using the token and
 * page number given at construction. It then hands the AnswerList to an AnswerPageListener on the
 * UI thread. All inputs are fixed when the task is built, so each instance serves one request.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.AnswerList;

import java.io.IOException;

public class AnswerPageTask extends AsyncTask<Void, Void, AnswerList> {

    private Context context;

    private String token;

    private int page = 1;

    private AnswerPageListener listener;
    
    public AnswerPageTask(Context _context, String _token, int _page, AnswerPageListener _listener) {
        this.context = _context;
        this.token = _token;
        this.page = _page;
        this.listener = _listener;
    }

    @Override
    protected AnswerList doInBackground(Void... params) {

        AnswerList result = null;
        // An IOException is only logged, so the listener receives null and must treat null as
        // failure.
        try {
            result = RenvirioApi.getUserAnswers(context, token, page);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(AnswerList result) {
        this.deliver(result);
    }

    /**
     * Runs on the UI thread through onPostExecute; without a listener the result is dropped.
     */
    protected void deliver(AnswerList result) {
        if (listener != null) {
            listener.onAnswerPageLoaded(result);
        }
    }
}
