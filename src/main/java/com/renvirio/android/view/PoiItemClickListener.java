/*
 * Opens the detail screen for the row's current Poi when the POI row is clicked. bind must already
 * have set the Poi.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PoiItemClickListener implements View.OnClickListener {

    final PoiItemView poiItem;

    PoiItemClickListener(PoiItemView poiItem) {
        this.poiItem = poiItem;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPoiDetail(poiItem.getContext(), poiItem.poi);
    }
}
