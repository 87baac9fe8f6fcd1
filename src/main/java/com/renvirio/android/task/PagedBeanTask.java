/*
 * Calls RenvirioApi.cancelFavoriteQuestion with a token and user id on a worker thread and returns
 * the ResultBean to a PagedBeanListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class PagedBeanTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String token;

    private String userId;

    private PagedBeanListener listener;

    public  PagedBeanTask(Context _context, String _token, String _userId, PagedBeanListener _listener) {
        this.context = _context;
        this.token = _token;
        this.userId = _userId;
        this.listener = _listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;
        try {
            // An IOException is only logged, so the listener receives null on failure.
            result = RenvirioApi.cancelFavoriteQuestion(context, token, userId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        this.deliver(result);
    }

    /**
     * Invoked from onPostExecute on the UI thread; with no listener the result is discarded.
     */
    protected void deliver(ResultBean result) {
        if (listener != null) {
            listener.onPagedBeanLoaded(result);
        }
    }
}
