/*
 * Sends reply text and a picture path through NetRequest.addReply on a worker thread and returns
 * the ResultBean to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class AddReplyTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String detail;
    private String picPath;
    private AddReplyTaskResult mTaskResult;

    public interface AddReplyTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public AddReplyTask(Context context, String uid, String detail, String picPath,
            AddReplyTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.detail = detail;
        this.picPath = picPath;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            // picPath is passed as given. Whether a null path or a missing file is accepted
            // depends on addReply.
            result = NetRequest.addReply(mContext, uid, detail, picPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Called without a null check. A failed request arrives here as null.
        mTaskResult.onTaskResult(result);
    }

}
