/*
 * Rebuilds a RichMediaInfo from a Parcel as an id string, a nested MediaInfo and a nested PicInfo.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class RichMediaInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RichMediaInfo[] createArray(int size) {
        return new RichMediaInfo[size];
    }

    public RichMediaInfo readFromParcel(Parcel source) {
    	RichMediaInfo re = new RichMediaInfo();

    	re.id = source.readString();
    	// Each nested object is read with its own class's loader, and the MediaInfo must come
    	// before the PicInfo in the stream.
    	re.mediaInfo = source.readParcelable(MediaInfo.class.getClassLoader());
    	re.picInfo = source.readParcelable(PicInfo.class.getClassLoader());
    	return re;
    }

}
