/*
 * Requests the detail of one service item, identified by goodsId, for a uid through
 * RenvirioApi.getServiceDetail on a worker thread. It then hands the LocalServiceResult to an
 * optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.LocalServiceResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class GetServiceDetailTask extends AsyncTask<Void, Void, LocalServiceResult> {

    private Context mContext;

    private String uid;
    
    private String goodsId;

    private GetServiceDetailTaskResult mTaskResult;

    public GetServiceDetailTask(Context context, String uid, String goodsId,
            GetServiceDetailTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.goodsId = goodsId;
        mTaskResult = taskResult;
    }

    @Override
    protected LocalServiceResult doInBackground(Void... Void) {

        LocalServiceResult result = null;

        try {
            // An IOException here is passed to TripLog.logException rather than printed, and
            // result stays null.
            result = RenvirioApi.getServiceDetail(mContext, uid, goodsId);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(LocalServiceResult result) {
        // Skipped when no callback was given, so the task can run with a null callback.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetServiceDetailTaskResult {

        public void onTaskResult(LocalServiceResult result);
    }
}
