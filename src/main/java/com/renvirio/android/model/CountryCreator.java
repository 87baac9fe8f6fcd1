/*
 * Rebuilds a Country from a Parcel as an int id, four strings, a picture string and an int hot
 * value; the Creator methods delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class CountryCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Country[] createArray(int size) {
        return new Country[size];
    }

    public Country readFromParcel(Parcel source) {
    	Country re = new Country();

        // Reads start with the int id, and a string read placed first would misread every later
        // field.
        re.id = source.readInt();
        re.countryNameCn = source.readString();
        re.countryNameEn = source.readString();
        re.countryNameLocal = source.readString();
        re.countryCode = source.readString();
        re.pic = source.readString();
		re.hot = source.readInt();
        return re;
    }

}
