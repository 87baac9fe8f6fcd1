/*
 * Fetches one page of answers for a question through NetRequest.getAllAnswer on a worker thread
 * and hands the AnswerResultList to an optional callback.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.AnswerResultList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class AllAnswerTask extends AsyncTask<Void, Void, AnswerResultList> {

    private Context mContext;
    private String uid;
    private String qid;
    /**
     * The initial 1 is always replaced by the constructor argument, which is forwarded to
     * getAllAnswer unchecked.
     */
    private int page = 1;
    private AllAnswerTaskResult mTaskResult;

    public interface AllAnswerTaskResult {
        public void onTaskResult(AnswerResultList result);
    }

    public AllAnswerTask(Context context, String uid, String qid, int page,
            AllAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.qid = qid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected AnswerResultList doInBackground(Void... params) {
        AnswerResultList answerList = null;
        try {
            answerList = NetRequest.getAllAnswer(mContext, uid, qid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return answerList;
    }

    @Override
    protected void onPostExecute(AnswerResultList result) {
        // Skipping a null callback lets the fetch run without a listener. A null result means the
        // request threw IOException.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
