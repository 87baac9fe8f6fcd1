/*
 * Calls NetRequest.getUnifiedorder for a uid, goodsId and order number on a worker thread. It
 * passes the UnifiedorderResult to an optional callback on the main thread. Of the two
 * constructors, the shorter one fills in the order number itself.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UnifiedorderResult;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class GetUnifiedorderTask extends AsyncTask<Void, Void, UnifiedorderResult> {

    private Context mContext;

    private String uid;
    
    private String goodsId;
    
    private String orderNum;

    private GetUnifiedorderTaskResult mTaskResult;

    /**
     * Delegates to the full constructor with orderNum set to an empty string, so this path never
     * hands getUnifiedorder a null orderNum.
     */
    public GetUnifiedorderTask(Context context, String uid, String goodsId,
            GetUnifiedorderTaskResult taskResult) {
        this(context,uid,goodsId,"",taskResult);
    }
    
    public GetUnifiedorderTask(Context context, String uid, String goodsId,String orderNum,
            GetUnifiedorderTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.goodsId = goodsId;
        this.orderNum = orderNum;
        mTaskResult = taskResult;
    }

    @Override
    protected UnifiedorderResult doInBackground(Void... Void) {

        UnifiedorderResult result = null;

        try {
            result = NetRequest.getUnifiedorder(mContext, uid, goodsId,orderNum);
        } catch (IOException e) {
            // The IOException is handed to TripLog.logException, and result is left null.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(UnifiedorderResult result) {
        // Skipped when no callback was given.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUnifiedorderTaskResult {

        public void onTaskResult(UnifiedorderResult result);
    }
}
