/*
 * Loads one page of UserInfoList through RenvirioApi.getMyFans for the user id, in the background.
 * It hands the page, or null after an IOException, to an optional listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfoList;

import java.io.IOException;

public class UserInfoListTask extends AsyncTask<Void, Void, UserInfoList> {

    private Context context;

    private UserInfoListListener listener;

    private String userId;

    /**
     * The constructor always overwrites this initial 1 with the caller's page.
     */
    private int page = 1;

    public UserInfoListTask(Context context, String userId, int page, UserInfoListListener listener) {
        this.context = context;
        this.userId = userId;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected UserInfoList doInBackground(Void... params) {

        UserInfoList result = null;

        try {
            result = RenvirioApi.getMyFans(context, userId, page);
        } catch (IOException e) {
            // The exception is only printed, and the listener then receives null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(UserInfoList result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
