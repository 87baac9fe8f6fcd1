/*
 * Requests a GroupMemberList through RenvirioApi.getGroupMembers with groupId, keyword and page,
 * all fixed by the constructor. doInBackground runs fetchGroupMembers on a worker thread, and
 * onPostExecute passes its value to deliverGroupMembers on the UI thread, which calls the
 * GroupMemberListener when present. An AsyncTask runs once, so a new instance is needed for each
 * page.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.GroupMemberList;

import java.io.IOException;

public class GroupMemberTask extends AsyncTask<Void, Void, GroupMemberList> {

    private Context context;

    private String groupId;

    private String keyword;

    private int page = 1;

    private GroupMemberListener listener;

    public GroupMemberTask(Context context,
            String groupId,
            String keyword,
            int page,
            GroupMemberListener listener) {
        this.context = context;
        this.groupId = groupId;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected GroupMemberList doInBackground(Void... params) {
        return fetchGroupMembers(params);
    }

    protected GroupMemberList fetchGroupMembers(Void... params) {
        GroupMemberList results = null;
        try {
            results = RenvirioApi.getGroupMembers(context, groupId, keyword, page);
        } catch (IOException e) {
            // The exception is printed and not rethrown, leaving results null for the listener.
            e.printStackTrace();
        }
        return results;
    }

    @Override
    protected void onPostExecute(GroupMemberList result) {
        deliverGroupMembers(result);
    }

    protected void deliverGroupMembers(GroupMemberList result) {
        if (listener != null) {
            listener.onGroupMembersLoaded(result);
        }
    }

}
