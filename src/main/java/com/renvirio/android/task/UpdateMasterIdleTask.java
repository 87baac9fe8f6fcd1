/*
 * Updates a user's idle value on the server through RenvirioApi.updateMasterIdle on a worker
 * thread and hands the ResultBean to the listener on the UI thread. An IOException is logged via
 * TripLog and yields null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class UpdateMasterIdleTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String userId;
    /**
     * Sent unchanged; the accepted values are decided by updateMasterIdle.
     */
    private int idle;

    private UpdateMasterIdleTaskResult mTaskResult;

    public interface UpdateMasterIdleTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public UpdateMasterIdleTask(Context context, String userId, int idle, UpdateMasterIdleTaskResult taskResult) {
        mContext = context;
        this.userId = userId;
        this.idle = idle;

        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;

        try {
            result = RenvirioApi.updateMasterIdle(mContext, userId, idle);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null check, so taskResult must be supplied.
        mTaskResult.onTaskResult(result);
    }

}
