/*
 * Sends a remind request from a user id to a masterId via NetRequest.remind on a background thread
 * and passes the ResultBean back on the UI thread. An IOException is logged through TripLog and
 * becomes a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class RemindTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String masterId;
    private RemindTaskResult mTaskResult;

    public RemindTask(Context mContext,
            String uid,
            String masterId,
            RemindTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.masterId = masterId;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Remains null when remind throws IOException.
        ResultBean result = null;
        try {
            result = NetRequest.remind(mContext, 
                    uid, 
                    masterId);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is null-checked, so callers may fire the reminder without waiting for the
        // result.
        if(mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface RemindTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
