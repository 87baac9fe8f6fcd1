/*
 * Passes uid and follow_id to RenvirioApi.followUser on a background thread and delivers the
 * ResultBean to a FollowTaskResult on the UI thread. All three values are captured by the
 * constructor and never change afterwards.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class FollowTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String follow_id;

    private FollowTaskResult mTaskResult;

    public FollowTask(Context context, String uid, String follow_id,
                      FollowTaskResult result) {
        this.mContext = context;
        this.uid = uid;
        this.follow_id = follow_id;

        this.mTaskResult = result;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;
        try {
            result = RenvirioApi.followUser(mContext, uid, follow_id);
        } catch (IOException e) {
            // A network failure leaves result null, so the listener must handle null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The callback is skipped when no listener was given.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface FollowTaskResult {
        public void onTaskResult(ResultBean result);
    }

}
