/*
 * Opens the tapped groupon in a web page screen titled with the groupon string, using the URL of
 * the adapter's item at that position.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class GrouponItemClickListener implements AdapterView.OnItemClickListener
{
    final GrouponListActivity activity;

    GrouponItemClickListener(GrouponListActivity grouponListActivity)
    {
        activity = grouponListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AppUtils.openWebPage(activity, activity.getString(R.string.groupon), activity.adapter.getGroupon(position)
                .getUrl());
    }
}
