/*
 * Registers an account by email, password and name through RenvirioApi.registerByEmail off the UI
 * thread and returns the UserInfoResult to an optional listener. Network IOExceptions are logged
 * via TripLog and yield null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class RegisterEmailTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context mContext;
    private String mEmail;
    /**
     * Held in memory for the lifetime of the task object and passed to the API as given.
     */
    private String mPassword;
    private String mName;

    private RegisterEmailTaskResult mTaskResult;

    public RegisterEmailTask(Context context, String email, String password,
            String name, RegisterEmailTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mEmail = email;
        this.mPassword = password;
        this.mName = name;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {

        UserInfoResult userInfoResult = null;
        try {
            userInfoResult = RenvirioApi.registerByEmail(mContext, mEmail,
                    mPassword, mName);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return userInfoResult;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // The listener is optional here. With none, the result is discarded after the request has
        // run.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface RegisterEmailTaskResult {
        void onTaskResult(UserInfoResult result);
    }
}
