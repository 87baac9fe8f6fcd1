/*
 * Sends the turnAsk request, naming a user, a question and an answer, through RenvirioApi off the
 * UI thread, then reports the ResultBean to the listener. An IOException is printed and leaves the
 * result null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class TurnAskTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid; // 用户id
    private String question_id;
    private String answer_id;

    private TurnAskTaskResult mTaskResult;

    public interface TurnAskTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public TurnAskTask(Context context, String uid, String question_id, String answer_id,
            TurnAskTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.question_id = question_id;
        this.answer_id = answer_id;

        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;

        try {
            // All three ids are strings, so the order uid, question, answer must match turnAsk's
            // parameters.
            result = RenvirioApi.turnAsk(mContext, uid, question_id, answer_id);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is required; a null one throws here on the UI thread.
        mTaskResult.onTaskResult(result);
    }

}
