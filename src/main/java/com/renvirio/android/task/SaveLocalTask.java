/*
 * Saves a blog entry for a user, identified by blogId and blogUid, by calling
 * RenvirioApi.saveLocal on a background thread. The ResultBean is returned to a listener on the UI
 * thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class SaveLocalTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String blogId;
    private String blogUid;
    private SaveLocalTaskResult mTaskResult;

    public SaveLocalTask(Context mContext,
            String uid,
            String blogId,
            String blogUid,
            SaveLocalTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.blogId = blogId;
        this.blogUid = blogUid;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Null unless saveLocal returns normally. An IOException is printed and the null is
        // delivered.
        ResultBean bean = null;
        try {
            bean = RenvirioApi.saveLocal(mContext, 
                    uid, 
                    blogId, 
                    blogUid);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is called without a null check, so one must be passed to the constructor.
        mTaskResult.onTaskResult(result);
    }

    public interface SaveLocalTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
