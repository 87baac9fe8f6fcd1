/*
 * Calls RenvirioApi.cancelLikeAnswer with a token and user id off the UI thread and hands the
 * ResultBean to a FetchBeanListener in onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class FetchBeanTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String token;

    private String userId;

    private FetchBeanListener listener;

    /**
     * Values are captured once, and AsyncTask lets each instance execute only once, so a new task
     * is needed for every call.
     */
    public FetchBeanTask(Context _context, String _token, String _userId, FetchBeanListener _listener) {
        this.context = _context;
        this.token = _token;
        this.userId = _userId;
        this.listener = _listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;
        try {
            // Any IOException is printed and swallowed, leaving result null for the listener.
            result = RenvirioApi.cancelLikeAnswer(context, token, userId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        this.deliver(result);
    }

    protected void deliver(ResultBean result) {
        listener.onFetchBeanLoaded(result);
    }
}
