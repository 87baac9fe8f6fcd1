/*
 * Sends one request built from a user id, a group id and a mode on a background thread, and
 * delivers the ResultBean to the optional listener on the UI thread. A network IOException is
 * swallowed, so listeners get null for that failure instead of an exception.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class SendMindTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String mUid;
    private String mGroupId;
    /**
     * Passed through as is; its allowed values are decided by NetRequest.sendMind, not checked
     * here.
     */
    private int mMode;

    private SendMindTaskTaskResult mTaskResult;

    public interface SendMindTaskTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public SendMindTask(Context context, String uid, String groupid, int mode, SendMindTaskTaskResult taskResult) {
        mContext = context;
        mUid = uid;
        mGroupId = groupid;
        mMode = mode;

        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;

        try {
            result = NetRequest.sendMind(mContext, mUid, mGroupId, mMode);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // A null listener is allowed; the request still runs and its result is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
