/*
 * Sends one request built from two string keys in the background. It passes the ResultBean, or
 * null if an IOException is thrown, to a TwoKeyResultListener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls RenvirioApi.updateShowIpAddr with the two keys, in this order, off the main thread. The
 * outcome goes to the listener.
 */
public class TwoKeyResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String firstKey;

    private String secondKey;

    private TwoKeyResultListener listener;

    public TwoKeyResultTask(Context context, String firstKey, String secondKey,
            TwoKeyResultListener listener) {
        super();
        this.context = context;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchTwoKeyResult(params);
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    protected ResultBean fetchTwoKeyResult(Void... params) {
        try {
            return RenvirioApi.updateShowIpAddr(context, firstKey, secondKey);
        } catch (IOException e) {
            // Logged through TripLog; the null return below then reaches the listener.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(ResultBean result) {
        // The listener is invoked without a null check, so one must be supplied, and it has to
        // handle a null result.
        listener.onTwoKeyResult(result);
    }
}
