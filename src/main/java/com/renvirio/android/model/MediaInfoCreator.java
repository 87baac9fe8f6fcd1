/*
 * Rebuilds a MediaInfo from a Parcel as an int type, three strings (id, media id and path) and a
 * long date-taken value.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class MediaInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public MediaInfo[] createArray(int size) {
        return new MediaInfo[size];
    }

    public MediaInfo readFromParcel(Parcel source) {
    	MediaInfo re = new MediaInfo();
		// The int type is read first, so the writer must put it ahead of the id strings.
		re.type = source.readInt();
    	re.id = source.readString();
    	re.mediaId = source.readString();
        re.path = source.readString();
		re.dateTaken = source.readLong();
        return re;
    }

}
