/*
 * Submits a grab on a question for user uid with the ids qid and quid through
 * NetRequest.grabQuestion on a background thread, then hands the GrabQuestionResult to the
 * GrabQuestionTaskResult callback on the UI thread. An IOException is logged through TripLog and
 * reported as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GrabQuestionResult;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * 抢答达人回答
 */
public class GrabQuestionTask extends AsyncTask<Void, Void, GrabQuestionResult> {
    /**
     * The three ids go to grabQuestion in the order uid, qid, quid. All three are Strings, so the
     * compiler cannot catch swapped constructor arguments.
     */
    private String uid;
    private String qid;
    private String quid;
    private Context mContext;
    private GrabQuestionTaskResult mTaskResult;

    public GrabQuestionTask(Context context, String uid, String qid, String quid, GrabQuestionTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.qid = qid;
        this.quid = quid;
        mTaskResult = taskResult;
    }

    @Override
    protected GrabQuestionResult doInBackground(Void... params) {
        GrabQuestionResult result;
        try {
            result = NetRequest.grabQuestion(mContext, uid, qid, quid);
        } catch (IOException e) {
            TripLog.logException(e);
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(GrabQuestionResult result) {
        // A null callback is allowed and simply drops the result.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GrabQuestionTaskResult {
        public void onTaskResult(GrabQuestionResult result);
    }

}
