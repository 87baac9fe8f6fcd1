/*
 * Asks the server to start a service for an order on a user's behalf via NetRequest.startService
 * on a worker thread, and delivers the ResultBean to the listener on the UI thread. The class is
 * marked deprecated; an IOException is logged and becomes a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

@Deprecated
public class StartServiceTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid; // 用户id
    private String orderId;

    private StartServiceTaskResult mTaskResult;

    public interface StartServiceTaskResult {
        public void onTaskResult(ResultBean result);
    }
    
    public StartServiceTask(Context context, String uid, String orderId, StartServiceTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.orderId = orderId;
        
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;

        try {
            result = NetRequest.startService(mContext, uid, orderId);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null guard, so the constructor's listener argument must be non-null.
        mTaskResult.onTaskResult(result);
    }

}
