/*
 * Requests a GroupList through RenvirioApi.getGroups with keyword, the country's
 * getCountryNameCn() value and page. fetchGroupListByCountry runs on a worker thread from
 * doInBackground. onPostExecute passes its return value to deliverGroupList on the UI thread,
 * which notifies a GroupListListener. Each instance executes once, so the next page needs a new
 * task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.GroupList;

import java.io.IOException;

/**
 * Loads one page of a country's groups for a user off the UI thread, then passes it to the
 * listener on the UI thread.
 */
public class GroupListByCountryTask extends AsyncTask<Void, Void, GroupList> {

    private Context context;

    private String keyword;

    private Country country;

    private int page = 1;

    private GroupListListener listener;

    public GroupListByCountryTask(Context context,
            String keyword,
            Country country,
            int page, GroupListListener listener) {
        this.context = context;
        this.keyword = keyword;
        this.country = country;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected GroupList doInBackground(Void... params) {
        return fetchGroupListByCountry(params);
    }

    protected GroupList fetchGroupListByCountry(Void... params) {
        GroupList list = null;
        try {
            // country is dereferenced only here, on the worker thread, so the constructor does not
            // reject a null country. Its NullPointerException then escapes the IOException catch.
            list = RenvirioApi.getGroups(context, keyword, country.getCountryNameCn(), page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(GroupList result) {
        deliverGroupList(result);
    }

    protected void deliverGroupList(GroupList result) {
        if (listener != null) {
            listener.onGroupListLoaded(result);
        }
    }

}
