/*
 * Rebuilds a Trip from a Parcel as an id, two long time bounds, country and description strings, a
 * creation long, a nested user and a city list.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class TripCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Trip[] createArray(int size) {
        return new Trip[size];
    }

    public Trip readFromParcel(Parcel source) {
    	Trip re = new Trip();
        re.trip_id = source.readString();
        // Start is read before end. Both are longs, so a reversed write order would swap them
        // without any error.
        re.start_time = source.readLong();
        re.end_time = source.readLong();
        re.country = source.readString();
        re.desc = source.readString();
		re.created = source.readLong();
		re.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
		// Cities come back as an ArrayList rebuilt with City's class loader.
		re.citys = source.readArrayList(City.class.getClassLoader());
        return re;
    }

}
