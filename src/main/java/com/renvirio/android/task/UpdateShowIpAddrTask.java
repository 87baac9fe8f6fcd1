/*
 * Sends userId and showIpaddr through RenvirioApi.updateShowIpAddr on an AsyncTask background
 * thread and returns the ResultBean to the UpdateShowIpAddrTaskResult callback on the UI thread.
 * Inputs are captured in the constructor, and since an AsyncTask instance can run only once, a new
 * task is needed for each update.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class UpdateShowIpAddrTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;

    private String userId;
    private String showIpaddr;

    public UpdateShowIpAddrTask(Context context, String userId, String showIpaddr,
            UpdateShowIpAddrTaskResult taskResult) {
        mContext = context;
        this.userId = userId;
        this.showIpaddr = showIpaddr;

        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Null is what the callback receives when RenvirioApi throws IOException; the error is only
        // logged.
        ResultBean result = null;
        try {
            result = RenvirioApi.updateShowIpAddr(mContext, userId, showIpaddr);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Runs on the UI thread after doInBackground returns, so the callback may touch views
        // directly.
        mTaskResult.onTaskResult(result);
    }

    private UpdateShowIpAddrTaskResult mTaskResult;

    public interface UpdateShowIpAddrTaskResult {
        void onTaskResult(ResultBean result);
    }
}
