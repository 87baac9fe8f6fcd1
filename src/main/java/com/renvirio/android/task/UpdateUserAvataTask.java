/*
 * Calls RenvirioApi.updateUserAvatar with the user id and picture path on a background thread and
 * delivers the returned UserInfoResult to an UpdateUserAvataTaskResult callback on the UI thread.
 * An IOException is logged through TripLog and turns into a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class UpdateUserAvataTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context mContext;
    private String uid;
    private String picPath;

    public UpdateUserAvataTask(Context context, String uid, String picPath,
            UpdateUserAvataTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.picPath = picPath;

        mTaskResult = taskResult;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {
        UserInfoResult userInfoResult = null;

        try {
            userInfoResult = RenvirioApi.updateUserAvatar(mContext, uid, picPath);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return userInfoResult;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // The callback is optional here: a task built with a null listener still runs the update
        // and simply drops the result.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    private UpdateUserAvataTaskResult mTaskResult;

    public interface UpdateUserAvataTaskResult {
        void onTaskResult(UserInfoResult result);
    }
}
