/*
 * On a tap of a location message, opens a map at the stored latitude and longitude with the
 * address as its label, through AppUtils.openMapPlace and the adapter's context.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class LocationClickListener implements View.OnClickListener {

    private final String address;
    private final double latitude;
    private final double longitude;
    final ChatMessageAdapter adapter;

    LocationClickListener(ChatMessageAdapter adapter, double latitude, double longitude, String address) {
        this.adapter = adapter;

        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openMapPlace(adapter.context, latitude, longitude, address);
    }
}
