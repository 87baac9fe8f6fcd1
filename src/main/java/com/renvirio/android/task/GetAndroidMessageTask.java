/*
 * Retrieves a page of system messages for a user and channel through RenvirioApi.getSystemMessages
 * in the background. It then hands the SystemMessageList to a GetAndroidMessageTaskResult on the
 * UI thread, and uid, channelId and page go to the API in that order.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.SystemMessageList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetAndroidMessageTask extends AsyncTask<Void, Void, SystemMessageList> {

    private Context mContext;

    private String uid;
    private String channelId;

    /**
     * The constructor overwrites this, so 1 is only the field's initial value.
     */
    private int page = 1;

    private GetAndroidMessageTaskResult mTaskResult;

    public GetAndroidMessageTask(Context context, String uid, String channelId, int page,
                                 GetAndroidMessageTaskResult taskResult) {
        this.mContext = context;

        this.uid = uid;
        this.channelId = channelId;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected SystemMessageList doInBackground(Void... params) {
        SystemMessageList result = null;

        try {
            result = RenvirioApi.getSystemMessages(mContext, uid, channelId, page);
        } catch (IOException e) {
            // On IOException, the stack trace is printed and null is passed on to the listener.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(SystemMessageList result) {
        // With a null listener, the fetched messages are discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetAndroidMessageTaskResult {
        public void onTaskResult(SystemMessageList result);
    }
}
