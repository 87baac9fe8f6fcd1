/*
 * Rebuilds a RichVideoInfo from a Parcel as an id, a nested MediaInfo and a nested VideoInfo, read
 * in that order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class RichVideoInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RichVideoInfo[] createArray(int size) {
        return new RichVideoInfo[size];
    }

    public RichVideoInfo readFromParcel(Parcel source) {
    	RichVideoInfo re = new RichVideoInfo();

    	re.id = source.readString();
    	// The layout matches the media variant except that the third item is a VideoInfo, and each
    	// nested object uses its own class loader.
    	re.mediaInfo = source.readParcelable(MediaInfo.class.getClassLoader());
    	re.videoInfo = source.readParcelable(VideoInfo.class.getClassLoader());
    	return re;
    }

}
