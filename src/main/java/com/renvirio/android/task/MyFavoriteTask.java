/*
 * Loads one page of the favorite questions of uid as a QuestionList through
 * RenvirioApi.getMyFavoriteQuestions on a background thread and passes it to the
 * MyFavoriteTaskResult callback on the UI thread. An IOException is printed and turns into null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * @ClassName: MyFavoriteTask
 * @Description: 收藏的问题
 */
public class MyFavoriteTask extends AsyncTask<Void, Void, QuestionList> {
    private String uid;
    /**
     * The constructor always overwrites this default with the caller's page.
     */
    private int page = 1;
    private Context mContext;
    private MyFavoriteTaskResult mTaskResult;

    public MyFavoriteTask(Context context, String uid, int page, MyFavoriteTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList myFavorite;
        try {
            myFavorite = RenvirioApi.getMyFavoriteQuestions(mContext, uid, page);
        } catch (IOException e) {
            // Only IOException is caught, so any other exception from the request is not turned
            // into null.
            myFavorite = null;
            e.printStackTrace();
        }
        return myFavorite;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        // A missing callback just drops the list.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface MyFavoriteTaskResult {
        public void onTaskResult(QuestionList result);
    }

}
