/*
 * Fetches AppInfo through RenvirioApi.getAppInfo on a background thread, using only a Context. It
 * delivers the AppInfo to a GetAppInfoTaskResult on the UI thread, or null if the request throws
 * IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.AppInfo;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetAppInfoTask extends AsyncTask<Void, Void, AppInfo> {

    private Context mContext;

    private GetAppInfoTaskResult mTaskResult;

    public GetAppInfoTask(Context context, GetAppInfoTaskResult taskResult) {
        this.mContext = context;

        this.mTaskResult = taskResult;
    }

    @Override
    protected AppInfo doInBackground(Void... params) {
        AppInfo result = null;

        try {
            result = RenvirioApi.getAppInfo(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(AppInfo result) {
        // This guard lets callers start the task without a listener.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetAppInfoTaskResult {
        public void onTaskResult(AppInfo result);
    }

}
