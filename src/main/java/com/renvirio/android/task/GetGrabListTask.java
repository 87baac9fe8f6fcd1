/*
 * Loads a page of the user's grab list via NetRequest.getGrabList in the background and reports
 * the ReceivedServiceRechargeList to a GetGrabListTaskResult on the UI thread. A failed request
 * shows up as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ReceivedServiceRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetGrabListTask extends AsyncTask<Void, Void, ReceivedServiceRechargeList> {
    private Context mContext;
    private String mUid;
    /**
     * The only constructor always sets this, so 1 is just an initial value.
     */
    private int page = 1;

    private GetGrabListTaskResult mTaskResult;

    public GetGrabListTask(Context context, String uid, int page, GetGrabListTaskResult taskResult) {
        this.mContext = context;
        this.mUid = uid;
        this.page = page;
        this.mTaskResult = taskResult;
    }

    @Override
    protected ReceivedServiceRechargeList doInBackground(Void... params) {
        ReceivedServiceRechargeList result = null;
        try {
            result = NetRequest.getGrabList(mContext, mUid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReceivedServiceRechargeList result) {
        // The listener is called without a null check, so one must be supplied to the constructor.
        mTaskResult.onTaskResult(result);
    }

    public interface GetGrabListTaskResult {
        public void onTaskResult(ReceivedServiceRechargeList result);
    }
}
