/*
 * Loads a GroupInfoResult for groupId through RenvirioApi.getGroupDetail, sending accountId and
 * token with the request. doInBackground delegates to fetchGroupInfo on a worker thread, and
 * onPostExecute passes the return value to deliverGroupInfo on the UI thread. Unlike the paged
 * tasks, it takes no page number; all four request values come from the constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.GroupInfoResult;

import java.io.IOException;

public class GroupInfoTask extends AsyncTask<Void, Void, GroupInfoResult> {

    private Context context;

    private GroupInfoListener listener;

    private String groupId;

    private String accountId;

    private String token;

    public GroupInfoTask(Context context,
            String groupId,
            String accountId,
            String token,
            GroupInfoListener listener) {
        this.context = context;
        this.groupId = groupId;
        this.accountId = accountId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    protected GroupInfoResult doInBackground(Void... params) {
        return fetchGroupInfo(params);
    }

    protected GroupInfoResult fetchGroupInfo(Void... params) {
        GroupInfoResult result = null;
        try {
            result = RenvirioApi.getGroupDetail(context, groupId, accountId, token);
        } catch (IOException e) {
            // The IOException is printed and swallowed, so the listener sees null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(GroupInfoResult result) {
        deliverGroupInfo(result);
    }

    protected void deliverGroupInfo(GroupInfoResult result) {
        // Delivery is skipped when no listener was supplied.
        if (listener != null) {
            listener.onGroupInfoLoaded(result);
        }
    }
}
