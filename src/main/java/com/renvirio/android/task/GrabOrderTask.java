/*
 * Sends a grab request for the given user and grab id through RenvirioApi.grabOrder on a
 * background thread and reports the GrabQuestionResult to the GrabOrderTaskResult callback on the
 * UI thread. Only IOException is handled: it is logged through TripLog.logException and reported
 * as a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GrabQuestionResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * 抢达人
 */
public class GrabOrderTask extends AsyncTask<Void, Void, GrabQuestionResult> {
    private String uid;
    private String grabId;
    private Context mContext;
    private GrabOrderTaskResult mTaskResult;

    public GrabOrderTask(Context context, String uid, String grabId, GrabOrderTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.grabId = grabId;
        mTaskResult = taskResult;
    }

    @Override
    protected GrabQuestionResult doInBackground(Void... params) {
        GrabQuestionResult result;
        try {
            result = RenvirioApi.grabOrder(mContext, uid, grabId);
        } catch (IOException e) {
            TripLog.logException(e);
            // After an I/O failure the callback sees only null, and the exception itself goes no
            // further than the log.
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(GrabQuestionResult result) {
        // Without a callback, the result is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GrabOrderTaskResult {
        public void onTaskResult(GrabQuestionResult result);
    }

}
