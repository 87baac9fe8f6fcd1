/*
 * Calls RenvirioApi.cancelSaveLocal with the user id, token and name on a background thread. It
 * delivers the ResultBean to the listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class ResultBeanTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private ResultBeanListener listener;

    private String userId;

    private String token;

    private String name;

    public ResultBeanTask(Context context, String userId, String token, String name,
            ResultBeanListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;

        try {
            result = RenvirioApi.cancelSaveLocal(context, userId, token, name);
        } catch (IOException e) {
            // The exception is only printed, and the listener then receives null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // The listener is called without a null check, so it is required.
        listener.onResult(result);
    }

}
