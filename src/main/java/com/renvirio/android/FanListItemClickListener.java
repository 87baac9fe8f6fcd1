/*
 * Row click handler for the fan list. It takes the user at the tapped position from the activity's
 * adapter and opens that user's profile through AppUtils.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class FanListItemClickListener implements AdapterView.OnItemClickListener {

    final FanListActivity activity;

    FanListItemClickListener(FanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AppUtils.openProfile(activity, activity.adapter.getItemAt(position));
    }

}
