/*
 * Rebuilds a SystemMessage from a Parcel as four strings (id, title, description and url) followed
 * by a long creation value.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class SystemMessageCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SystemMessage[] createArray(int size) {
        return new SystemMessage[size];
    }

    public SystemMessage readFromParcel(Parcel source) {
    	SystemMessage re = new SystemMessage();
        re.id = source.readString();
        re.title = source.readString();
		re.description = source.readString();
		re.url = source.readString();
		// The long is the last read, so the writer must put it after the url.
		re.created = source.readLong();
        return re;
    }

}
