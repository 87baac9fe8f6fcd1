/*
 * Calls RenvirioApi.favoriteQuestion with the user id and token on a background thread. It passes
 * the ResultBean, or null after an IOException, to an optional listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class ItemResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private ItemResultListener listener;

    private String userId;

    private String token;

    public ItemResultTask(Context context, String userId, String token,
            ItemResultListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;

        try {
            result = RenvirioApi.favoriteQuestion(context, userId, token);
        } catch (IOException e) {
            // The exception is only printed, so callers can tell a failure only by the null
            // result.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // A missing listener means the result is ignored.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
