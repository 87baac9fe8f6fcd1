/*
 * Carries the custom content of a push through a Parcel: writeToParcel flattens the eleven fields
 * in one fixed order, and PushMessageCreator builds a new object by reading them back in that same
 * order. Only title, description, time and url have setters; the other fields are read through
 * getters alone.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The custom content of a push: its type (0 notice, 1 question, 2 answer, 3 private chat, 4 group
 * chat, 5 comment) and, for an order, who placed it. Title, description and time are those of the
 * notification.
 */
public class PushMessage implements Parcelable {

    /**
     * The fields have package access, so PushMessageCreator, which sits in this package, can fill
     * the ones that have no setter.
     */
    String title;
    String description;
    /**
     * The type is held as a bare int with no range check, so a value outside the listed types
     * passes through unchanged.
     */
    int type;
    String orderId;
    String uid;
    String nickname;
    String avata;
    String country;
    String phone;
    /**
     * Written with writeLong, so the creator must read it with readLong at this same position, or
     * every later field comes back shifted.
     */
    long time;
    String url;

    public static final Parcelable.Creator<PushMessage> CREATOR = new PushMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as PushMessageCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names and values are matched only by position, so any field
        // added, moved or removed here must change the same way in PushMessageCreator.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeString(orderId);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avata);
        dest.writeString(country);
        dest.writeString(phone);
        dest.writeLong(time);
        dest.writeString(url);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvata() {
        return avata;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
