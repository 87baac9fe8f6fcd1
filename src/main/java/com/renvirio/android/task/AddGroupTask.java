/*
 * Runs RenvirioApi.addGroup off the main thread with the user, the ids and a start and end time,
 * then hands the ResultBean to an optional callback.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class AddGroupTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String mUid;
    private String mId;
    private String mGroupId;
    private String mTripId;
    /**
     * The start and end times are passed through as given. Nothing here checks that start precedes
     * end or what unit they use.
     */
    private long mStartTime;
    private long mEndTime;
    private AddGroupTaskResult mTaskResult;

    public interface AddGroupTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public AddGroupTask(Context context, String uid, String id, String groupid, String tripId, long startTime, long endTime, AddGroupTaskResult taskResult) {
        mContext = context;
        mUid = uid;
        mId = id;
        mGroupId = groupid;
        mTripId = tripId;
        mStartTime = startTime;
        mEndTime = endTime;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        ResultBean result = null;
        try {
            result = RenvirioApi.addGroup(mContext, mUid, mId, mGroupId, mTripId, mStartTime, mEndTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // A null callback is allowed, so the task can run with no listener. The request still
        // happens, and its result, null after an IOException, is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }
}
