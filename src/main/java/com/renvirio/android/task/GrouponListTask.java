/*
 * Calls RenvirioApi.getBenefits with the city string and page given to the constructor.
 * fetchGrouponList does the request on a worker thread from doInBackground. onPostExecute forwards
 * its return value to deliverGrouponList, which calls the GrouponListListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.GrouponList;

import java.io.IOException;

/**
 * Loads one page of groupons (benefits) for a user off the UI thread and hands the page to the
 * listener on the UI thread.
 */
public class GrouponListTask extends AsyncTask<Void, Void, GrouponList> {

    private Context context;

    private String city;

    /**
     * Sent as given; the constructor always replaces the initial 1.
     */
    private int page = 1;

    private GrouponListListener listener;

    public GrouponListTask(Context context,
            String city,
            int page,
            GrouponListListener listener) {
        this.context = context;
        this.city = city;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected GrouponList doInBackground(Void... params) {
        return fetchGrouponList(params);
    }

    protected GrouponList fetchGrouponList(Void... params) {
        GrouponList list = null;
        try {
            list = RenvirioApi.getBenefits(context, city, page);
        } catch (IOException e) {
            // An IOException is only printed, so the listener receives null for this page.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(GrouponList result) {
        deliverGrouponList(result);
    }

    protected void deliverGrouponList(GrouponList result) {
        // With no listener the result is dropped.
        if (listener != null) {
            listener.onGrouponListLoaded(result);
        }
    }

}
