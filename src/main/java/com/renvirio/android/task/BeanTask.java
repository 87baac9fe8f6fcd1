/*
 * Calls RenvirioApi.cancelFavoriteLocal with a token and user id off the UI thread, then hands the
 * returned ResultBean to a BeanListener in onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class BeanTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String token;

    private String userId;

    private BeanListener listener;

    /**
     * Each task carries one request, and AsyncTask allows execute() only once per instance, so a
     * new task is needed for every call.
     */
    public BeanTask(Context _context, String _token, String _userId, BeanListener _listener) {
        this.context = _context;
        this.token = _token;
        this.userId = _userId;
        this.listener = _listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;
        try {
            // A thrown IOException leaves result null, so the listener gets null rather than an
            // error object.
            result = RenvirioApi.cancelFavoriteLocal(context, token, userId);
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
        listener.onBeanLoaded(result);
    }
}
