/*
 * Registers an account from an area, a phone number and a code via NetRequest.registerPhone in the
 * background, then delivers the UserInfoResult on the UI thread. The listener sees a failure only
 * as a null result, since the IOException is logged and not rethrown.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.net.NetRequest;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class RegisterPhoneTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context mContext;
    /**
     * Sent as its own argument, separate from the phone number. The task does not combine them.
     */
    private String mArea;
    private String mPhone;
    private String mCode;

    private RegisterPhoneTaskResult mTaskResult;

    public RegisterPhoneTask(Context context, String area, String phone,
            String code, RegisterPhoneTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mArea = area;
        this.mPhone = phone;
        this.mCode = code;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {

        UserInfoResult userInfoResult = null;
        try {
            userInfoResult = NetRequest.registerPhone(mContext, mArea, mPhone,
                    mCode);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return userInfoResult;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // Skipped when no listener was given, so the request still runs but its outcome is
        // ignored.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface RegisterPhoneTaskResult {
        void onTaskResult(UserInfoResult result);
    }
}
