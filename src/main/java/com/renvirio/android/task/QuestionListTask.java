/*
 * Loads one page of a user's questions through RenvirioApi.getMyFavoriteQuestions off the main
 * thread and hands it to QuestionListCallback.onQuestions on the UI thread. doInBackground only
 * delegates to loadQuestions, and onPostExecute only to deliverQuestions, so a subclass can
 * override either step alone.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class QuestionListTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;
    
    private String userId;
    
    private int page = 1;
    
    private QuestionListCallback callback;

    public QuestionListTask(Context context, String userId, int page, QuestionListCallback callback) {
        this.context = context;
        this.userId = userId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = loadQuestions(params);
        return result;
    }

    protected QuestionList loadQuestions(Void... params) {
        QuestionList result = null;
        try {
            result = RenvirioApi.getMyFavoriteQuestions(context, userId, page);
        } catch (IOException e) {
            // An IOException is printed and becomes a null result rather than failing the task.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        deliverQuestions(result);
    }
    
    protected void deliverQuestions(QuestionList questions) {
        // A null callback skips delivery entirely.
        if (callback != null) {
            callback.onQuestions(questions);
        }
    }
}
