/*
 * Makes one RenvirioApi.likeAnswer request with userId and token and hands the ResultBean to a
 * SimpleResultListener. doInBackground calls fetchSimpleResult on a worker thread, and
 * onPostExecute passes the value to deliverSimpleResult on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class SimpleResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String userId;

    private String token;

    private SimpleResultListener listener;

    public SimpleResultTask(Context context,
            String userId,
            String token,
            SimpleResultListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchSimpleResult(params);
    }

    protected ResultBean fetchSimpleResult(Void... params) {
        ResultBean result = null;
        try {
            result = RenvirioApi.likeAnswer(context, userId, token);
        } catch (IOException e) {
            // The IOException is printed only, so the listener is given null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverSimpleResult(result);
    }

    protected void deliverSimpleResult(ResultBean result) {
        // The listener is called with no null check, so one must be supplied to the constructor.
        listener.onSimpleResultLoaded(result);
    }

}
