/*
 * Holds the user id, picture path and listener from the constructor. doInBackground runs
 * fetchUserInfo on a background thread, and onPostExecute runs deliverResult on the UI thread.
 * Keeping both steps in protected methods lets a subclass replace either the request or the
 * hand-off.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Calls RenvirioApi.updateUserAvatar with the user id and picture path off the main thread. The
 * returned user info goes to the listener.
 */
public class AvatarUploadTask extends AsyncTask<Void, Void, UserInfoResult> {

    /**
     * Held until the task ends, so the context passed in stays reachable that long.
     */
    private Context context;

    private String userId;

    /**
     * Handed to the api as given; this class neither reads nor checks the file.
     */
    private String avatarPath;

    private AvatarUploadListener listener;

    public AvatarUploadTask(Context context, String userId, String avatarPath,
            AvatarUploadListener listener) {
        super();
        this.context = context;
        this.userId = userId;
        this.avatarPath = avatarPath;
        this.listener = listener;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        return fetchUserInfo(params);
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        deliverResult(result);
    }

    protected UserInfoResult fetchUserInfo(Void... params) {
        try {
            // An IOException is logged and becomes a null result. Other exceptions are not caught.
            return RenvirioApi.updateUserAvatar(context, userId, avatarPath);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(UserInfoResult result) {
        // With no listener the result is dropped.
        if (listener != null) {
            listener.onUserInfoLoaded(result);
        }
    }
}
