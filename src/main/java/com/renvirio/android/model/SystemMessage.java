/*
 * A team notice passed through a Parcel: writeToParcel writes the id, title, description, url and
 * time in the order SystemMessageCreator reads them. Only the title, text, page and time have
 * getters; the id has none.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice from the app's team, with a page to open.
 */
public class SystemMessage implements Parcelable {

    String id;
    String title;
    String description;
    String url;
    /**
     * Written with writeLong, so the reading side must use readLong at this position.
     */
    long created;

    public static final Parcelable.Creator<SystemMessage> CREATOR = new SystemMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as SystemMessageCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeLong(created);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public long getCreated() {
        return created;
    }
}
