/*
 * Opens the detail screen for a tapped row, using the position the list reports to look up the POI
 * in PoiListFragment's adapter.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final PoiListFragment owner;

    PoiItemClickListener(PoiListFragment poiListFragment) {
        this.owner = poiListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AppUtils.openPoiDetail(owner.getActivity(), owner.adapter.getPoi(position));
    }
}
