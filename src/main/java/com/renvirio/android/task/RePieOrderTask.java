/*
 * Sends a rePieOrder request for a user and a question id on a background thread and delivers the
 * ResultBean to a listener on the UI thread. An IOException is printed and becomes a null result,
 * which the listener must handle.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class RePieOrderTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String question_id;
    private RePieOrderTaskResult mTaskResult;

    public RePieOrderTask(Context mContext,
            String uid,
            String question_id,
            RePieOrderTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.question_id = question_id;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = NetRequest.rePieOrder(mContext, uid, question_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
      // Called without a null check, so the listener passed to the constructor must not be null.
      mTaskResult.onTaskResult(result);
    }

    public interface RePieOrderTaskResult {
        void onTaskResult(ResultBean result);
    }
}
