/*
 * Sends an account key, a session key and one extra string in a single background request. It
 * reports the returned UserInfoResult, or null on IOException, to a UserInfoExtraListener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls RenvirioApi.updateUserPush with the account and session keys plus extra off the main
 * thread. The returned user info goes to the listener.
 */
public class UserInfoWithExtraTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context context;

    private String accountKey;

    private String sessionKey;

    /**
     * Passed through unchanged as the last API argument.
     */
    private String extra;

    private UserInfoExtraListener listener;

    public UserInfoWithExtraTask(Context context, String accountKey, String sessionKey,
            String extra, UserInfoExtraListener listener) {
        super();
        this.context = context;
        this.accountKey = accountKey;
        this.sessionKey = sessionKey;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        return fetchUserInfoWithExtra(params);
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        deliverResult(result);
    }

    protected UserInfoResult fetchUserInfoWithExtra(Void... params) {
        try {
            // The two keys and extra are passed in constructor order; only IOException is caught
            // around the call.
            return RenvirioApi.updateUserPush(context, accountKey, sessionKey, extra);
        } catch (IOException e) {
            // Logged; execution then falls to the null return.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(UserInfoResult result) {
        // A missing listener silently drops the result.
        if (listener != null) {
            listener.onUserInfoExtraLoaded(result);
        }
    }
}
