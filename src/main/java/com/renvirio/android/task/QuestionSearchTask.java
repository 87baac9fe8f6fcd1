/*
 * Searches for questions by keyword and page through RenvirioApi.getNeedAnswerQuestions on a
 * background thread. It returns the QuestionList to a QuestionSearchCallback on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class QuestionSearchTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;
    
    private String keyword;
    
    private int page = 1;
    
    private QuestionSearchCallback callback;

    public QuestionSearchTask(Context context, String keyword, int page, QuestionSearchCallback callback) {
        this.context = context;
        this.keyword = keyword;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = searchQuestions(params);
        return result;
    }

    protected QuestionList searchQuestions(Void... params) {
        QuestionList result = null;
        try {
            // The keyword is passed exactly as given; this task adds no trimming or empty check.
            result = RenvirioApi.getNeedAnswerQuestions(context, keyword, page);
        } catch (IOException e) {
            // A failed request is printed and yields a null result.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        deliverResult(result);
    }
    
    protected void deliverResult(QuestionList result) {
        // There is no null check here, unlike most sibling tasks, so a callback must be supplied
        // to the constructor.
        callback.onResult(result);
    }

}
