/*
 * Fetches one page of a user's orders as a ProfileRechargeList via NetRequest.getUserOrder on a
 * worker thread and hands it to an optional callback on the main thread. GetUserServiceTask
 * returns the same type from NetRequest.getUserService.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ProfileRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetUserOrderTask extends AsyncTask<Void, Void, ProfileRechargeList> {

    private Context mContext;

    private String uid;

    /**
     * The initial 1 is replaced by the constructor argument.
     */
    private int page = 1;

    private GetUserOrderTaskResult mTaskResult;

    public GetUserOrderTask(Context context, String uid, int page,
            GetUserOrderTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected ProfileRechargeList doInBackground(Void... Void) {
        // Null if getUserOrder throws IOException.
        ProfileRechargeList result = null;
        try {
            result = NetRequest.getUserOrder(mContext, uid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ProfileRechargeList result) {
        // No callback means the result is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserOrderTaskResult {

        public void onTaskResult(ProfileRechargeList result);
    }
}
