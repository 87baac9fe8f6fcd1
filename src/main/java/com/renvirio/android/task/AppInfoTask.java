/*
 * Fetches AppInfo through RenvirioApi.getAppInfo on a background thread. It delivers the result,
 * or null after an IOException, to an optional listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.AppInfo;

import java.io.IOException;

public class AppInfoTask extends AsyncTask<Void, Void, AppInfo> {

    private Context context;

    private AppInfoListener listener;

    public AppInfoTask(Context context, AppInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected AppInfo doInBackground(Void... params) {

        AppInfo result = null;

        try {
            result = RenvirioApi.getAppInfo(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(AppInfo result) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
