/*
 * Fetches one page of comments for a goods item via RenvirioApi.getCommentRecharge on a worker
 * thread. It forwards the ServiceRechargeCommentList to a GetCommentRechargeTaskResult on the UI
 * thread, and since goodsId and page are captured once at construction, loading another page needs
 * a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ServiceRechargeCommentList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetCommentRechargeTask extends AsyncTask<Void, Void, ServiceRechargeCommentList> {

    private Context mContext;
    private String goodsId;
    private int page = 1;

    private GetCommentRechargeTaskResult mTaskResult;

    public GetCommentRechargeTask(Context context, String goodsId, int page,
                                  GetCommentRechargeTaskResult taskResult) {
        this.mContext = context;
        this.goodsId = goodsId;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected ServiceRechargeCommentList doInBackground(Void... params) {
        ServiceRechargeCommentList result = null;
        try {
            result = RenvirioApi.getCommentRecharge(mContext, goodsId, page);
        } catch (IOException e) {
            // A failed request is only printed, and the listener gets null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ServiceRechargeCommentList result) {
        // Without a listener, the fetched page is discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetCommentRechargeTaskResult {

        public void onTaskResult(ServiceRechargeCommentList result);
    }

}
