/*
 * Reports a finished translation for a user through RenvirioApi.finishTranslate on a worker
 * thread. It returns the resulting PointsResult to a FinishTranslateTaskResult on the UI thread,
 * and callers get null when the request throws IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.PointsResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class FinishTranslateTask extends AsyncTask<Void, Void, PointsResult> {

    private Context mContext;

    private String uid;
    private String translationId;

    private FinishTranslateTaskResult mTaskResult;

    public FinishTranslateTask(Context context, String uid, String translationId,
                               FinishTranslateTaskResult taskResult) {
        this.mContext = context;

        this.uid = uid;
        this.translationId = translationId;

        this.mTaskResult = taskResult;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {
        PointsResult result = null;
        try {
            result = RenvirioApi.finishTranslate(mContext, uid, translationId);
        } catch (IOException e) {
            // The IOException is routed to TripLog.logException, and result stays null.
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        // The listener is invoked unguarded, so the taskResult passed to the constructor must not
        // be null.
        mTaskResult.onTaskResult(result);
    }

    public interface FinishTranslateTaskResult {
        public void onTaskResult(PointsResult result);
    }
}
