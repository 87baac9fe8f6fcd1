/*
 * Calls RenvirioApi.finishTranslate with the user id and token in the background. It returns the
 * PointsResult to the listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.PointsResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class PointsTask extends AsyncTask<Void, Void, PointsResult> {

    private Context context;

    private PointsListener listener;

    private String userId;

    private String token;

    public PointsTask(Context context, String userId, String token, PointsListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {

        PointsResult result = null;

        try {
            result = RenvirioApi.finishTranslate(context, userId, token);
        } catch (IOException e) {
            // The exception is logged through TripLog, and the null result is still delivered.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        // There is no null guard here, so a listener must be passed in.
        listener.onResult(result);
    }

}
