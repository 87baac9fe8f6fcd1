/*
 * Rebuilds a PushMessage from a Parcel by reading, in this fixed order, title and description
 * strings, an int type, order and sender strings, a long time and a url string.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PushMessageCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PushMessage[] createArray(int size) {
        return new PushMessage[size];
    }

    public PushMessage readFromParcel(Parcel source) {
    	PushMessage re = new PushMessage();
        re.title = source.readString();
		re.description = source.readString();
		// The int type sits between two strings, and the writer must match this position or every
		// later field is misread.
		re.type = source.readInt();
		re.orderId = source.readString();
		re.uid = source.readString();
		re.nickname = source.readString();
		re.avata = source.readString();
		re.country = source.readString();
		re.phone = source.readString();
		re.time = source.readLong();
        re.url = source.readString();
        return re;
    }

}
