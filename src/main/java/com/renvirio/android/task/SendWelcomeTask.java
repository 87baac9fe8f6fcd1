/*
 * Sends a welcome request for one user id through RenvirioApi on a worker thread and hands the
 * ResultBean to an optional listener on the UI thread. A null result marks an IOException, which
 * is logged.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class SendWelcomeTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    
    private SendWelcomeTaskResult mTaskResult;
    
    public interface SendWelcomeTaskResult {
        public void onTaskResult(ResultBean result);
    }
    
    public SendWelcomeTask(Context context, String uid, SendWelcomeTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;

        try {
            // Only IOException is caught; runtime exceptions propagate and fail the background
            // step.
            result = RenvirioApi.sendWelcome(mContext, uid);
            
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The guard lets callers fire the request without handling the outcome.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
