/*
 * Rebuilds a RichInfo whose object comes from RichInfo.create, given a leading string from the
 * Parcel.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class RichInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RichInfo[] createArray(int size) {
        return new RichInfo[size];
    }

    public RichInfo readFromParcel(Parcel source) {
    	RichInfo re = RichInfo.create(source.readString());
    	// The leading string has already been consumed, so read continues from the next value in
    	// the stream.
    	re.read(source);
        return re;
    }

}
