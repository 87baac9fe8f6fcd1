/*
 * Submits a refund request for an order on a background thread via NetRequest.refund and reports
 * the ResultBean on the UI thread. The request carries the user id, the order id and two free-text
 * fields. The constructor is the only place these arguments are set, so each task instance stands
 * for one refund attempt, and AsyncTask allows an instance to execute only once.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class RefundTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String orderId;
    private String info;
    private String message;
    private RefundTaskResult mTaskResult;

    public RefundTask(Context mContext,
            String uid,
            String orderId,
            String info,
            String message,
            RefundTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.orderId = orderId;
        this.info = info;
        this.message = message;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = NetRequest.refund(mContext, 
                    uid, 
                    orderId, 
                    info, 
                    message);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Receives null when the request failed with IOException. The listener must be non-null.
        mTaskResult.onTaskResult(result);
    }

    public interface RefundTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
