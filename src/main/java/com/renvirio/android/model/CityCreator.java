/*
 * Rebuilds a City from a Parcel by reading, in the order they must be written, an int id, a code
 * and three name strings, the coordinates as strings, an int hot value and pinyin.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class CityCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public City[] createArray(int size) {
        return new City[size];
    }

    public City readFromParcel(Parcel source) {
    	City re = new City();

        re.id = source.readInt();
        re.country_code = source.readString();
        re.city_name_cn = source.readString();
        re.city_name_en = source.readString();
        re.city_name_local = source.readString();
        // Longitude is read before latitude here. Both are strings, so a writer that swapped them
        // would not fail but would exchange the two values.
        re.city_lng = source.readString();
        re.city_lat = source.readString();
		re.city_hot = source.readInt();
		re.pinyin = source.readString();
        return re;
    }

}
