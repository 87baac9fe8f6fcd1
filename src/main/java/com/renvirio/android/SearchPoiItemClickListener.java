/*
 * Opens the detail page of the place at the tapped position, looked up in the activity's place
 * adapter.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class SearchPoiItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPoiActivity activity;

    SearchPoiItemClickListener(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        AppUtils.openPoiDetail(activity, activity.poiAdapter.getPoi(position));
    }

}
