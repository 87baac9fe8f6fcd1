/*
 * Posts a scored comment for an order through NetRequest.addCommentRecharge on AsyncTask's worker
 * thread and returns the ResultBean to a callback on the main thread. An IOException is logged
 * through TripLog and turns into a null result, so the callback must handle null as well as a
 * server reply.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class AddCommentRechargeTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String orderId;
    private String goodsId;
    private float score;
    private String comment;
    private AddCommentRechargeTaskResult mTaskResult;

    public interface AddCommentRechargeTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public AddCommentRechargeTask(Context context, String uid, String orderId, String goodsId,
            float score, String comment, AddCommentRechargeTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.orderId = orderId;
        this.goodsId = goodsId;
        this.score = score;
        this.comment = comment;
        this.mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = NetRequest.addCommentRecharge(mContext, uid, orderId, goodsId, score, comment);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The callback is called without a null check, so one must be supplied or this line throws
        // on the main thread.
        mTaskResult.onTaskResult(result);
    }

}
