/*
 * Fetches one page of a user's fans through RenvirioApi.getMyFans on a worker thread and hands the
 * UserInfoList to a FansTaskResult on the UI thread. The constructor fixes the id, page and
 * listener, and doInBackground's return value is exactly what onPostExecute forwards.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class FansTask extends AsyncTask<Void, Void, UserInfoList> {

    private Context mContext;
    private String id;

    /**
     * The only constructor overwrites this 1, so the request uses the caller's page.
     */
    private int page = 1;

    private FansTaskResult mTaskResult;

    public FansTask(Context context, String id, int page, FansTaskResult taskResult) {
        this.mContext = context;
        this.id = id;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected UserInfoList doInBackground(Void... params) {
        UserInfoList result = null;

        try {
            result = RenvirioApi.getMyFans(mContext, id, page);
        } catch (IOException e) {
            // On IOException, result stays null, so the listener receives null instead of an
            // exception.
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

    public interface FansTaskResult {
        public void onTaskResult(UserInfoList result);
    }

}
