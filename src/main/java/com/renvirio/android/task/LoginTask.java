/*
 * Performs a login from an already populated User object through RenvirioApi.login on a background
 * thread, then gives the UserInfoResult to the LoginTaskResult callback on the UI thread. An
 * IOException is logged through TripLog and reported as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.User;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class LoginTask extends AsyncTask<Void, Void, UserInfoResult> {
    /**
     * Must be non-null, because its getters are called in doInBackground, and a
     * NullPointerException there is not caught by the IOException handler.
     */
    private User mUser;
    private Context mContext;
    private LoginTaskResult mTaskResult;

    public LoginTask(Context context, User user,
                     LoginTaskResult taskResult) {
        mContext = context;
        mUser = user;
        mTaskResult = taskResult;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        UserInfoResult result;

        try {
            // Nine User fields go to login in a fixed order: from, id, nickname, avatar, location,
            // gender, description, unionid, token. They are read at execution time, so changes
            // made to mUser before doInBackground runs are what gets sent.
            result = RenvirioApi.login(mContext, mUser.getFrom(), mUser.getId(), mUser.getNickName(),
                    mUser.getAvatar(), mUser.getLocation(), mUser.getGender(), mUser.getDescription(),
                    mUser.getUnionid(), mUser.getToken());
        } catch (IOException e) {
            TripLog.logException(e);
            result = null;
        }

        return result;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // A null callback is allowed, and the result is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface LoginTaskResult {
        public void onTaskResult(UserInfoResult result);
    }

}
