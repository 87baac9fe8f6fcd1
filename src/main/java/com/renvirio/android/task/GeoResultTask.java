/*
 * Passes the token, latitude and language to RenvirioApi.commentTranslate on a background thread.
 * It delivers the ResultBean to the listener on the main thread. IOExceptions are logged through
 * TripLog and yield a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class GeoResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private GeoResultListener listener;

    private String token;

    private float latitude;

    private String language;

    public GeoResultTask(Context context, String token, float latitude, String language,
            GeoResultListener listener) {
        this.context = context;
        this.token = token;
        this.latitude = latitude;
        this.language = language;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;

        try {
            result = RenvirioApi.commentTranslate(context, token, latitude, language);
        } catch (IOException e) {
            // The exception is not rethrown, so the listener is still called, with null.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is called unguarded and must not be null.
        listener.onResult(result);
    }

}
