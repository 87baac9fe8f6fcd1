/*
 * Loads a UserInfoResult for an account key and a session key in the background. An IOException is
 * logged and becomes a null result for the UserInfoKeyListener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Fetches user info through RenvirioApi.getUserById with the two keys off the main thread. The
 * result is delivered on the main thread.
 */
public class UserInfoByKeyTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context context;

    private String accountKey;

    private String sessionKey;

    private UserInfoKeyListener listener;

    public UserInfoByKeyTask(Context context, String accountKey, String sessionKey,
            UserInfoKeyListener listener) {
        super();
        this.context = context;
        this.accountKey = accountKey;
        this.sessionKey = sessionKey;
        this.listener = listener;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        return fetchUserInfoByKey(params);
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        deliverResult(result);
    }

    protected UserInfoResult fetchUserInfoByKey(Void... params) {
        try {
            // accountKey goes first and sessionKey second, matching the constructor's parameter
            // order.
            return RenvirioApi.getUserById(context, accountKey, sessionKey);
        } catch (IOException e) {
            // Logged; the method then returns null to onPostExecute.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(UserInfoResult result) {
        // With no listener, the loaded info is discarded.
        if (listener != null) {
            listener.onUserInfoKeyLoaded(result);
        }
    }
}
