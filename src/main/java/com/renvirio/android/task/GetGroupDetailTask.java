/*
 * Requests group details with uid, id and groupid through RenvirioApi.getGroupDetail on a worker
 * thread and passes the GroupInfoResult to a GetGroupDetailTaskResult on the UI thread. The three
 * identifiers go to the API in the order they were given to the constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GroupInfoResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetGroupDetailTask extends
        AsyncTask<Void, Void, GroupInfoResult> {

    private Context mContext;
    private String mUid;
    private String mId;
    private String mGroupId;

    private GetGroupDetailTaskResult mTaskResult;

    public GetGroupDetailTask(Context context, String uid, String id, String groupid,
                              GetGroupDetailTaskResult taskResult) {
        this.mContext = context;
        this.mUid = uid;
        this.mId = id;
        this.mGroupId = groupid;

        this.mTaskResult = taskResult;
    }

    @Override
    protected GroupInfoResult doInBackground(Void... params) {
        // This stays null if the call throws IOException, and that null is what the listener
        // receives.
        GroupInfoResult groupDetail = null;
        try {
            groupDetail = RenvirioApi.getGroupDetail(mContext, mUid, mId, mGroupId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return groupDetail;
    }

    @Override
    protected void onPostExecute(GroupInfoResult result) {
        // The listener is optional; without it, the detail is dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetGroupDetailTaskResult {

        public void onTaskResult(GroupInfoResult result);
    }
}
