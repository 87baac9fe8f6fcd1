/*
 * Saves a topic id for a user through RenvirioApi.saveTopic in the background and passes the
 * ResultBean to a listener on the UI thread. Each instance performs one save, since its arguments
 * are set only in the constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class SaveTopicTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String topic_id;
    private SaveTopicTaskResult mTaskResult;

    public SaveTopicTask(Context mContext,
            String uid,
            String topic_id,
            SaveTopicTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.uid = uid;
        this.topic_id = topic_id;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean bean = null;
        try {
            bean = RenvirioApi.saveTopic(mContext, 
                    uid, 
                    topic_id);
        } catch (IOException e) {
            // Only IOException is caught. It is printed, and the task then reports null.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Requires a non-null listener, because it is dereferenced directly.
        mTaskResult.onTaskResult(result);
    }

    public interface SaveTopicTaskResult {
        void onTaskResult(ResultBean resultBean);
    }
}
