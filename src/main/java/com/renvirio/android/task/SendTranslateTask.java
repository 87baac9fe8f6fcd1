/*
 * Sends a translate request for a sender and a country through NetRequest.sendTranslate off the UI
 * thread, then delivers the AssistantResult to the listener. Failures show up only as a null
 * result, with the IOException reported through TripLog.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.AssistantResult;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class SendTranslateTask extends AsyncTask<Void, Void, AssistantResult> {

    private Context mContext;
    private String sendUid;// 发送者用户ID
    private String country;// 国家名称
    private SendTranslateTaskResult mTaskResult;

    public interface SendTranslateTaskResult {
        public void onTaskResult(AssistantResult result);
    }

    public SendTranslateTask(Context context, String userId, String country,
            SendTranslateTaskResult taskResult) {
        mContext = context;
        // The constructor's userId parameter is stored as the sender id that the request uses.
        sendUid = userId;
        this.country = country;
        mTaskResult = taskResult;
    }

    @Override
    protected AssistantResult doInBackground(Void... params) {
        AssistantResult result = null;

        try {
            result = NetRequest.sendTranslate(mContext, sendUid, country);
        } catch (IOException e) {
            // The exception is logged rather than printed; result stays null.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(AssistantResult result) {
        // This needs a non-null listener, because there is no guard.
        mTaskResult.onTaskResult(result);
    }
}
