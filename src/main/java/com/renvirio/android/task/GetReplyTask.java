/*
 * Loads one page of a user's replies on a worker thread and hands the PhraseList to a callback on
 * the main thread. doInBackground calls NetRequest.getReply with the stored uid and page, and
 * onPostExecute forwards whatever that call returned.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.PhraseList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetReplyTask extends AsyncTask<Void, Void, PhraseList> {

    private Context mContext;

    private String mUid;

    private int page = 1;

    private GetReplyTaskResult mTaskResult;

    public GetReplyTask(Context context, String uid, int page,
            GetReplyTaskResult taskResult) {
        mContext = context;
        mUid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected PhraseList doInBackground(Void... Void) {
        // Left null when getReply throws IOException, so the callback receives null on failure.
        PhraseList result = null;
        try {
            result = NetRequest.getReply(mContext, mUid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(PhraseList result) {
        // With a null callback the result is simply discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetReplyTaskResult {

        public void onTaskResult(PhraseList result);
    }
}
