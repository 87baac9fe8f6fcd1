/*
 * Rebuilds a Groupon from a Parcel as a run of strings, an int points value, a long creation
 * value, two time strings and an int read count. Every value is a primitive or a string, so no
 * class loaders are needed.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class GrouponCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Groupon[] createArray(int size) {
        return new Groupon[size];
    }

    public Groupon readFromParcel(Parcel source) {
        Groupon re = new Groupon();
        re.benefit_id = source.readString();
        re.author = source.readString();
        re.author_id = source.readString();
        re.author_url = source.readString();
        re.title = source.readString();
        re.detail = source.readString();
        re.pic = source.readString();
        re.url = source.readString();
        // The int and long reads are mixed in among the strings, so a writer that changed this
        // order would misread every later field instead of failing cleanly.
        re.points = source.readInt();
        re.created = source.readLong();
        re.start_time_str = source.readString();
        re.end_time_str = source.readString();
        re.read_num = source.readInt();
        return re;
    }

}
