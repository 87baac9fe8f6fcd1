/*
 * Loads one page of a user's friends via RenvirioApi.getMyFriends on a worker thread and passes
 * the UserInfoList to a FriendsTaskResult on the UI thread. Paging is the caller's job, because
 * each task fetches only the page given to its constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class FriendsTask extends AsyncTask<Void, Void, UserInfoList> {

    private Context mContext;
    private String id;

    /**
     * The sole constructor always replaces this default of 1.
     */
    private int page = 1;

    private FriendsTaskResult mTaskResult;

    public FriendsTask(Context context, String id, int page, FriendsTaskResult taskResult) {
        this.mContext = context;
        this.id = id;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected UserInfoList doInBackground(Void... params) {
        UserInfoList result = null;

        try {
            result = RenvirioApi.getMyFriends(mContext, id, page);
        } catch (IOException e) {
            // An IOException yields a null result for the listener.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(UserInfoList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface FriendsTaskResult {
        public void onTaskResult(UserInfoList result);
    }

}
