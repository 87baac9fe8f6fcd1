/*
 * Calls RenvirioApi.cancelLikeAnswer for a user and answer id on a worker thread and returns the
 * ResultBean to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelLikeAnswerTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String answer_id;
    private CancelLikeAnswerTaskResult mTaskResult;

    public interface CancelLikeAnswerTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public CancelLikeAnswerTask(Context context, String uid, String answer_id, CancelLikeAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.answer_id = answer_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Remains null when the call throws IOException, so the callback sees failure only as
        // null.
        ResultBean result = null;
        try {
            result = RenvirioApi.cancelLikeAnswer(mContext, uid, answer_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null check here, so the constructor needs a non-null callback.
        mTaskResult.onTaskResult(result);
    }

}
