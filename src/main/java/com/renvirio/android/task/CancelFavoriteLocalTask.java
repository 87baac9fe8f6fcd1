/*
 * Calls RenvirioApi.cancelFavoriteLocal for a user and blog id off the main thread and returns the
 * ResultBean to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelFavoriteLocalTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String blogId;
    private CancelFavoriteLocalTaskResult mTaskResult;

    public interface CancelFavoriteLocalTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public CancelFavoriteLocalTask(Context context, String uid, String blogId, CancelFavoriteLocalTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.blogId = blogId;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Null when the call throws IOException. The error is only printed.
        ResultBean result = null;
        try {
            result = RenvirioApi.cancelFavoriteLocal(mContext, uid, blogId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Unlike CancelFavoriteQuestionTask, this calls the callback without a null check, so one
        // is required.
        mTaskResult.onTaskResult(result);
    }

}
