/*
 * Rebuilds a RichTextInfo from a Parcel by reading its single string value; the Creator methods
 * delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class RichTextInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RichTextInfo[] createArray(int size) {
        return new RichTextInfo[size];
    }

    public RichTextInfo readFromParcel(Parcel source) {
    	RichTextInfo re = new RichTextInfo();

    	// readString returns null when a null string was written, so value may be null.
    	re.value = source.readString();

    	return re;
    }

}
