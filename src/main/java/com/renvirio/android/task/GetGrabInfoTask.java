/*
 * Requests the data for grabId on behalf of uid through RenvirioApi.getGrabInfo off the UI thread.
 * It forwards the ReceivedServiceRechargeResult to a GetGrabInfoTaskResult on the UI thread, and
 * both identifiers are fixed at construction.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ReceivedServiceRechargeResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetGrabInfoTask extends AsyncTask<Void, Void, ReceivedServiceRechargeResult> {
    private Context mContext;
    private String uid;
    private String grabId;

    private GetGrabInfoTaskResult mTaskResult;

    public GetGrabInfoTask(Context context, String uid, String grabId, GetGrabInfoTaskResult taskResult) {
        this.mContext = context;
        this.uid = uid;
        this.grabId = grabId;

        this.mTaskResult = taskResult;
    }

    @Override
    protected ReceivedServiceRechargeResult doInBackground(Void... params) {
        ReceivedServiceRechargeResult result = null;
        try {
            result = RenvirioApi.getGrabInfo(mContext, uid, grabId);
        } catch (IOException e) {
            // The exception is printed, and null is returned in place of a result.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReceivedServiceRechargeResult result) {
        // The callback is skipped when the listener is null.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetGrabInfoTaskResult {

        public void onTaskResult(ReceivedServiceRechargeResult result);
    }

}
