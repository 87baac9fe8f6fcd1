/*
 * Requests one page of GrouponList data for a user from RenvirioApi.getBenefits off the UI thread
 * and passes it to a GetBenefitTaskResult. mUid and page come from the constructor, and a failed
 * request reaches the listener as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GrouponList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetBenefitTask extends AsyncTask<Void, Void, GrouponList> {

    private Context mContext;
    private String mUid;
    /**
     * The only constructor sets this, so the 1 never reaches the request.
     */
    private int page = 1;

    private GetBenefitTaskResult mTaskResult;

    public GetBenefitTask(Context context, String uid, int page, GetBenefitTaskResult taskResult) {
        this.mContext = context;
        this.mUid = uid;
        this.page = page;
        this.mTaskResult = taskResult;
    }

    @Override
    protected GrouponList doInBackground(Void... params) {
        GrouponList result = null;
        try {
            result = RenvirioApi.getBenefits(mContext, mUid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(GrouponList result) {
        // The result is dropped when no listener is set.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetBenefitTaskResult {

        public void onTaskResult(GrouponList result);
    }

}
