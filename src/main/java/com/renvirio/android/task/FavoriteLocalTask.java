/*
 * Sends uid and blogId to RenvirioApi.favoriteLocal on a background thread and passes the
 * ResultBean to a FavoriteLocalTaskResult on the UI thread. The arguments are fixed at
 * construction, and an AsyncTask instance runs only once, so each new request needs a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class FavoriteLocalTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String blogId;

    private FavoriteLocalTaskResult mTaskResult;

    public FavoriteLocalTask(Context context, String uid, String blogId,
                             FavoriteLocalTaskResult result) {
        this.mContext = context;
        this.uid = uid;
        this.blogId = blogId;

        this.mTaskResult = result;
    }

    @Override
    protected ResultBean doInBackground(Void... arg0) {
        ResultBean result = null;
        try {
            result = RenvirioApi.favoriteLocal(mContext, uid, blogId);
        } catch (IOException e) {
            // The stack trace is printed and result stays null, which the listener then receives.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        mTaskResult.onTaskResult(result);
    }

    public interface FavoriteLocalTaskResult {
        public void onTaskResult(ResultBean result);
    }
}
