/*
 * Fetches the GradeTypeList from RenvirioApi.getGradeType, which needs only a Context, on a worker
 * thread and delivers it to a GetGradeTypeTaskResult on the UI thread. A request that throws
 * IOException is reported as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GradeTypeList;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class GetGradeTypeTask extends AsyncTask<Void, Void, GradeTypeList> {

    private Context mContext;

    private GetGradeTypeTaskResult mTaskResult;

    public GetGradeTypeTask(Context context, GetGradeTypeTaskResult taskResult) {
        this.mContext = context;

        this.mTaskResult = taskResult;
    }

    @Override
    protected GradeTypeList doInBackground(Void... params) {
        GradeTypeList result = null;
        try {
            result = RenvirioApi.getGradeType(mContext);
        } catch (IOException e) {
            // The IOException goes to TripLog.logException, and the listener then sees null.
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(GradeTypeList result) {
        // The listener is optional; without one, the list is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    /**
     * Member interfaces are already implicitly static, so the keyword changes nothing here.
     */
    public static interface GetGradeTypeTaskResult {

        public void onTaskResult(GradeTypeList result);
    }

}
