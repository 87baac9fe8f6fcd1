/*
 * Rebuilds a PicInfo from a Parcel as four image variants: original, small, middle and big. Each
 * variant is read as a URL string, then its height, then its width.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PicInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PicInfo[] createArray(int size) {
        return new PicInfo[size];
    }

    public PicInfo readFromParcel(Parcel source) {
    	PicInfo re = new PicInfo();

        re.id = source.readString();
        re.pic = source.readString();
        // Height comes before width in every variant. Both are ints, so a writer that put width
        // first would not fail but would swap the two dimensions.
        re.height = source.readInt();
        re.width = source.readInt();

        re.pic_small = source.readString();
        re.small_height = source.readInt();
        re.small_width = source.readInt();

        re.pic_middle = source.readString();
        re.middle_height = source.readInt();
        re.middle_width = source.readInt();

        re.pic_big = source.readString();
        re.big_height = source.readInt();
        re.big_width = source.readInt();

        return re;
    }

}
