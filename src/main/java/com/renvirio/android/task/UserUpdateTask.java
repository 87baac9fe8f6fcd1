/*
 * Submits a User's profile fields to RenvirioApi.login in the background. It returns the resulting
 * UserInfoResult to a UserUpdateCallback on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.User;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class UserUpdateTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context context;

    private User user;

    private UserUpdateCallback callback;

    public UserUpdateTask(Context context, User user, UserUpdateCallback callback) {
        this.context = context;
        this.user = user;
        this.callback = callback;
    }
    
    @Override
    protected UserInfoResult doInBackground(Void... params) {
        UserInfoResult result = updateUser(params);
        return result;
    }
    
    protected UserInfoResult updateUser(Void... params) {
        UserInfoResult result = null;
        // user must be non-null when execute is called, because its getters are read here on the
        // background thread.
        try {
            // Ten User values are passed positionally, from getFrom to getToken. Changing their
            // order changes which value the API receives in each position.
            result = RenvirioApi.login(context, user.getFrom(), user.getId(),
                    user.getNickName(), user.getAvatar(), user.getLocation(),
                    user.getGender(), user.getDescription(), user.getUnionid(), user.getToken());
        } catch (IOException e) {
            // Failures are logged through TripLog and yield a null result for the callback.
            TripLog.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        deliverResult(result);
    }

    protected void deliverResult(UserInfoResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
