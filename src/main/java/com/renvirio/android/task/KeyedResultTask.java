/*
 * Runs one API call with a string key and an integer position in the background. It reports the
 * ResultBean to the listener, or null when the call throws IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls RenvirioApi.updateMasterIdle with key and position off the main thread. The result is
 * passed to the listener.
 */
public class KeyedResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String key;

    private int position;

    private KeyedResultListener listener;

    public KeyedResultTask(Context context, String key, int position, KeyedResultListener listener) {
        super();
        this.context = context;
        this.key = key;
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchKeyedResult(params);
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    protected ResultBean fetchKeyedResult(Void... params) {
        try {
            // Any IOException is logged and turned into a null result; other exceptions are not
            // caught here.
            return RenvirioApi.updateMasterIdle(context, key, position);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(ResultBean result) {
        // The listener is called without a null check, so it must not be null, and it must accept
        // a null result.
        listener.onKeyedResult(result);
    }
}
