/*
 * Fetches a GroupList through RenvirioApi.getUserGroups with keyword and page. doInBackground
 * calls fetchGroupListPage on a worker thread, and onPostExecute hands the result to
 * deliverGroupListPage on the UI thread. The field named listener holds a GroupListCallback, whose
 * onGroupListPageLoaded receives the page.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.GroupList;

import java.io.IOException;

/**
 * Loads one page of a user's groups off the UI thread, then passes it to the listener on the UI
 * thread.
 */
public class GroupListPageTask extends AsyncTask<Void, Void, GroupList> {

    private Context context;

    private String keyword;

    private int page = 1;

    private GroupListCallback listener;

    public GroupListPageTask(Context context,
            String keyword,
            int page,
            GroupListCallback listener) {
        this.context = context;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected GroupList doInBackground(Void... params) {
        return fetchGroupListPage(params);
    }

    protected GroupList fetchGroupListPage(Void... params) {
        GroupList list = null;
        try {
            list = RenvirioApi.getUserGroups(context, keyword, page);
        } catch (IOException e) {
            // On IOException only the trace is printed; the callback still runs, with null.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(GroupList result) {
        deliverGroupListPage(result);
    }

    protected void deliverGroupListPage(GroupList result) {
        // No callback means the page is discarded.
        if (listener != null) {
            listener.onGroupListPageLoaded(result);
        }
    }

}
