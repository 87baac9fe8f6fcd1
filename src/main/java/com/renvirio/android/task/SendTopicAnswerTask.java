/*
 * Posts an answer to a topic, with an optional picture path, through RenvirioApi on a worker
 * thread and returns the ResultBean to the listener on the UI thread. An IOException is printed
 * and becomes a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class SendTopicAnswerTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid; // 用户id
    private String detail;// 答案内容
    private String picPath;
    private String topic_id;
    private SendTopicAnswerTaskResult mTaskResult;

    public interface SendTopicAnswerTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public SendTopicAnswerTask(Context context, String uid, String detail, String picPath, String topic_id,
            SendTopicAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.detail = detail;
        this.picPath = picPath;
        this.topic_id = topic_id;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            // All arguments are strings in the fixed order uid, detail, picPath, topic_id;
            // swapping two still compiles.
            result = RenvirioApi.sendTopicAnswer(mContext, uid, detail, picPath, topic_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null check here, so the constructor's taskResult must be non-null or this
        // throws on the UI thread.
        mTaskResult.onTaskResult(result);
    }

}
