/*
 * Looks up a ResultBean by one key in the background and delivers it to a ResultByKeyListener. It
 * passes null when the request throws IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls RenvirioApi.sendWelcome with resultKey off the main thread. The result is delivered on
 * the main thread.
 */
public class ResultByIdTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String resultKey;

    private ResultByKeyListener listener;

    public ResultByIdTask(Context context, String resultKey, ResultByKeyListener listener) {
        super();
        this.context = context;
        this.resultKey = resultKey;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchResultByKey(params);
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    protected ResultBean fetchResultByKey(Void... params) {
        try {
            return RenvirioApi.sendWelcome(context, resultKey);
        } catch (IOException e) {
            // Logged, after which the method returns null below.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(ResultBean result) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.onResultByKey(result);
        }
    }
}
