/*
 * Loads one page of the questions for a user id in the background through
 * RenvirioApi.getUserQuestions. It delivers that page through QuestionFeedCallback.onFeed on the
 * UI thread. The page is fixed at construction, so fetching another page means creating a new
 * task, since an AsyncTask instance executes only once.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class QuestionFeedTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;
    
    private String userId;
    
    private int page = 1;
    
    private QuestionFeedCallback callback;

    public QuestionFeedTask(Context context, String userId, int page, QuestionFeedCallback callback) {
        this.context = context;
        this.userId = userId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = loadFeed(params);
        return result;
    }

    protected QuestionList loadFeed(Void... params) {
        QuestionList result = null;
        try {
            result = RenvirioApi.getUserQuestions(context, userId, page);
        } catch (IOException e) {
            // A failure is only printed. The feed callback then receives null and must handle it.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        deliverFeed(result);
    }

    protected void deliverFeed(QuestionList result) {
        if (callback != null) {
            callback.onFeed(result);
        }
    }
}
