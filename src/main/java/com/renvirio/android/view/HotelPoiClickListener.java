/*
 * Click handler that opens the detail screen of the place a HotelPoiView holds, reading its poi
 * field at tap time.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

/**
 * Opens the details of whichever hotel the row showed last.
 */
class HotelPoiClickListener implements View.OnClickListener {

    final HotelPoiView poiView;

    HotelPoiClickListener(HotelPoiView poiView) {
        this.poiView = poiView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPoiDetail(poiView.getContext(), poiView.poi);
    }
}
