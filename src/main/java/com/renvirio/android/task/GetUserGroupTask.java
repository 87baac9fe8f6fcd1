/*
 * Fetches one page of groups for the given id via RenvirioApi.getUserGroups on a worker thread,
 * then passes the GroupList to an optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GroupList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserGroupTask extends AsyncTask<Void, Void, GroupList> {

    private Context mContext;

    private String id;

    /**
     * Replaced by the constructor argument, so the initial 1 is never sent.
     */
    private int page = 1;

    private GetUserGroupTaskResult mTaskResult;

    public GetUserGroupTask(Context context, String id, int page,
            GetUserGroupTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected GroupList doInBackground(Void... Void) {

        // Null on IOException, so the callback must handle a null GroupList.
        GroupList result = null;
        try {
            result = RenvirioApi.getUserGroups(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(GroupList result) {
        // With no callback the result is discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserGroupTaskResult {

        public void onTaskResult(GroupList result);
    }
}
