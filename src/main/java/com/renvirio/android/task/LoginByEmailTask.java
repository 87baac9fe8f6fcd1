/*
 * Logs in with an email and password through RenvirioApi.loginByEmail on a background thread and
 * hands the UserInfoResult to the LoginByEmailTaskResult callback on the UI thread. An IOException
 * is logged through TripLog.logException and delivered as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class LoginByEmailTask extends AsyncTask<Void, Void, UserInfoResult> {
    /**
     * The credentials stay in these fields for the task's lifetime and are read only once, in
     * doInBackground.
     */
    private String mEmail;
    private String mPassword;
    private Context mContext;
    private LoginByEmailTaskResult mTaskResult;

    public LoginByEmailTask(Context context, String email, String password,
            LoginByEmailTaskResult taskResult) {
        mContext = context;
        mEmail = email;
        mPassword = password;
        mTaskResult = taskResult;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        UserInfoResult result;

        try {
            result = RenvirioApi.loginByEmail(mContext, mEmail, mPassword);
        } catch (IOException e) {
            TripLog.logException(e);
            // For I/O errors, null is the only failure signal the callback receives.
            result = null;
        }

        return result;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // Passing no callback is allowed, and the login result is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface LoginByEmailTaskResult {
        public void onTaskResult(UserInfoResult result);
    }

}
