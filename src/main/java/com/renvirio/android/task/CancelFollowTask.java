/*
 * Calls RenvirioApi.cancelFollow with the user and the follow_id off the main thread and delivers
 * the ResultBean to an optional callback. As with any AsyncTask, an instance can be executed only
 * once, so each request needs a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelFollowTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String follow_id;
    private CancelFollowTaskResult mTaskResult;

    public interface CancelFollowTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public CancelFollowTask(Context context, String uid, String follow_id, CancelFollowTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.follow_id = follow_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Null after an IOException, which is only printed.
        ResultBean result = null;
        try {
            result = RenvirioApi.cancelFollow(mContext, uid, follow_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Passing no callback is allowed. The request still runs, and the outcome is ignored.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
