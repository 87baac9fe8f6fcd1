/*
 * Runs RenvirioApi.favoriteLocal off the main thread with the stored user id and token. It then
 * hands the ResultBean to the listener on the main thread, or null if an IOException occurred.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class ActionResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private ActionResultListener listener;

    private String userId;

    private String token;

    public ActionResultTask(Context context, String userId, String token,
            ActionResultListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;

        try {
            // An IOException is only printed and leaves result null, so the listener sees null on
            // failure.
            result = RenvirioApi.favoriteLocal(context, userId, token);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // There is no null check here, so a listener must be supplied.
        listener.onResult(result);
    }

}
