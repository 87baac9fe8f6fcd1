/*
 * Calls RenvirioApi.verifyCheckCode with the user id and token in the background. It reports the
 * CheckCodeResult, or null on failure, to an optional listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.CheckCodeResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class CheckCodeTask extends AsyncTask<Void, Void, CheckCodeResult> {

    private Context context;

    private CheckCodeListener listener;

    private String userId;

    private String token;

    public CheckCodeTask(Context context, String userId, String token, CheckCodeListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected CheckCodeResult doInBackground(Void... params) {

        CheckCodeResult result = null;

        try {
            result = RenvirioApi.verifyCheckCode(context, userId, token);
        } catch (IOException e) {
            // Failures are logged through TripLog instead of printed. The result stays null and is
            // still delivered.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(CheckCodeResult result) {
        // Delivery is skipped when no listener was given.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
