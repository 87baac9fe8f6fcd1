/*
 * Parcel Creator typed as Poi that builds a HotelPoi, fills it by its read method and returns it;
 * the arrays it makes are HotelPoi arrays.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a HotelPoi through its own read, which adds the hotel fields after the Poi ones.
 */
class HotelPoiCreator implements Parcelable.Creator<Poi> {

    @Override
    public Poi createFromParcel(Parcel source) {
        HotelPoi poi = new HotelPoi();
        poi.read(source);
        return poi;
    }

    @Override
    public Poi[] newArray(int size) {
        return new HotelPoi[size];
    }
}
