/*
 * Loads one page of a user's answer results off the main thread and hands it to an
 * AnswerListCallback. doInBackground delegates to loadAnswers, which calls
 * RenvirioApi.getUserAnswerResults with the stored context, user id and page. onPostExecute then
 * passes the result to deliverAnswers on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.AnswerList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class AnswerListTask extends AsyncTask<Void, Void, AnswerList> {

    private Context context;
    
    private String userId;
    
    private int page = 1;
    
    private AnswerListCallback callback;

    public AnswerListTask(Context context, String userId, int page, AnswerListCallback callback) {
        this.context = context;
        this.userId = userId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected AnswerList doInBackground(Void... params) {
        AnswerList result = loadAnswers(params);
        return result;
    }

    protected AnswerList loadAnswers(Void... params) {
        AnswerList result = null;
        try {
            result = RenvirioApi.getUserAnswerResults(context, userId, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(AnswerList result) {
        deliverAnswers(result);
    }
    
    protected void deliverAnswers(AnswerList result) {
        callback.onAnswers(result);
    }
}
