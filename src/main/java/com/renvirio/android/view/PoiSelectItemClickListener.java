/*
 * Opens the detail screen of the POI at the clicked list position, taken from the select view's
 * pois list. That list must line up with the adapter positions, and the cast expects each element
 * to be a Poi.
 */
package com.renvirio.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

class PoiSelectItemClickListener implements AdapterView.OnItemClickListener {

    final PoiSelectView selectView;

    PoiSelectItemClickListener(PoiSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.openPoiDetail(selectView.getContext(), (Poi) selectView.pois.get(position));
    }
}
