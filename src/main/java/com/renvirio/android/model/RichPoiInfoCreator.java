/*
 * Rebuilds a RichPoiInfo from a Parcel as an id string and a nested Poi.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class RichPoiInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RichPoiInfo[] createArray(int size) {
        return new RichPoiInfo[size];
    }

    public RichPoiInfo readFromParcel(Parcel source) {
    	RichPoiInfo re = new RichPoiInfo();

    	re.id = source.readString();
    	// The Poi is read with Poi's class loader so its creator can be found; a null written in
    	// its place comes back as null.
    	re.poi = source.readParcelable(Poi.class.getClassLoader());

    	return re;
    }

}
