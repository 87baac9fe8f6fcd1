/*
 * Rebuilds a Tag from a Parcel as an int id and two category name strings.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class TagCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Tag[] createArray(int size) {
        return new Tag[size];
    }

    public Tag readFromParcel(Parcel source) {
    	Tag re = new Tag();

        // The int id is read before the two names. Both names are strings, so their order decides
        // only which field gets which value.
        re.id = source.readInt();
        re.category_cn = source.readString();
        re.category_en = source.readString();

        return re;
    }

}
