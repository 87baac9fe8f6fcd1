/*
 * Calls RenvirioApi.receiveTranslate with a receiving uid and an id in the background, then passes
 * the ResultBean to a callback on the UI thread. IOExceptions are logged through TripLog instead
 * of printed, and leave the result null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class ReceiveTranslateTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String receiveUid;
    private String id;
    private ReceiveTranslateTaskResult mTaskResult;

    public ReceiveTranslateTask(Context mContext,
            String receiveUid,
            String id,
            ReceiveTranslateTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.receiveUid = receiveUid;
        this.id = id;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = RenvirioApi.receiveTranslate(mContext, 
                    receiveUid, 
                    id);
        } catch (IOException e) {
            // Logged and swallowed, so the null result still flows on to onPostExecute.
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is required, because it is dereferenced without a null check.
        mTaskResult.onTaskResult(result);
    }

    public interface ReceiveTranslateTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
