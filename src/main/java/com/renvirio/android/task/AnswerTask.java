/*
 * Loads one page through RenvirioApi.getQuestionAnswers on a background thread, combining the
 * caller's token and page with the id read from LoginUser. It then passes the AnswerResultList to
 * an AnswerListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.AnswerResultList;
import com.renvirio.android.model.LoginUser;

import java.io.IOException;

public class AnswerTask extends AsyncTask<Void, Void, AnswerResultList> {

    private Context context;

    private String token;

    private int page = 1;

    private AnswerListener listener;
    
    public AnswerTask(Context _context, String _token, int _page, AnswerListener _listener) {
        this.context = _context;
        this.token = _token;
        this.page = _page;
        this.listener = _listener;
    }

    @Override
    protected AnswerResultList doInBackground(Void... params) {

        AnswerResultList result = null;
        try {
            // LoginUser.getId() is read when the background work runs, not when the task is built,
            // so it reflects the id current at that moment.
            result = RenvirioApi.getQuestionAnswers(context, LoginUser.getId(), token, page);

        } catch (IOException e) {
            // On IOException the stack trace is printed and null is delivered instead.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(AnswerResultList result) {
        this.deliver(result);
    }

    /**
     * Skipped when no listener was given.
     */
    protected void deliver(AnswerResultList result) {
        if (listener != null) {
            listener.onAnswerListLoaded(result);
        }
    }
}
