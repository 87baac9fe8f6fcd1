/*
 * Calls RenvirioApi.addSharePoints in the background and returns a MoneyResult to the callback on
 * the main thread. The task carries the user, the type, channel and share_type strings, and one id
 * each for a question, local, goods and topic. Each of these is forwarded exactly as the caller
 * gave it.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.MoneyResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class AddSharePointsTask extends AsyncTask<Void, Void, MoneyResult> {

    private Context mContext;
    private String uid;
    private String type;
    private String channel;
    private String share_type;
    private String question_id;
    private String local_id;
    private String goods_id;
    private String topic_id;
    private AddSharePointsTaskResult mTaskResult;

    public interface AddSharePointsTaskResult {
        public void onTaskResult(MoneyResult result);
    }

    public AddSharePointsTask(Context context, String uid, String type,
            String channel, String share_type, String question_id,
            String local_id, String goods_id, String topic_id,
            AddSharePointsTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.type = type;
        this.channel = channel;
        this.share_type = share_type;
        this.question_id = question_id;
        this.local_id = local_id;
        this.goods_id = goods_id;
        this.topic_id = topic_id;
        this.mTaskResult = taskResult;
    }

    @Override
    protected MoneyResult doInBackground(Void... params) {
        // Remains null if the request throws IOException. That exception is only printed, so the
        // callback gets null rather than an exception.
        MoneyResult result = null;
        // All nine values go to RenvirioApi.addSharePoints in this order, so reordering the
        // constructor arguments would silently misroute ids.
        try {
            result = RenvirioApi.addSharePoints(mContext, uid, type, channel, share_type,
                    question_id, local_id, goods_id, topic_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(MoneyResult result) {
        // There is no null check, so a callback is required, and it must also handle a null
        // result.
        mTaskResult.onTaskResult(result);
    }

}
