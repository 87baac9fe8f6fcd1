package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved reply (quick phrase) of a user, with an optional picture.
 */
public class Phrase implements Parcelable {

    private String quick_id;
    private String title;
    private String detail;
    private PicInfo Pics;
    private long created;
    private String country;
    private String user_id;

    public static final Creator<Phrase> CREATOR = new Creator<Phrase>() {
        @Override
        public Phrase createFromParcel(Parcel source) {
            Phrase phrase = new Phrase();
            phrase.quick_id = source.readString();
            phrase.title = source.readString();
            phrase.detail = source.readString();
            phrase.Pics = source.readParcelable(PicInfo.class.getClassLoader());
            phrase.created = source.readLong();
            phrase.country = source.readString();
            phrase.user_id = source.readString();
            return phrase;
        }

        @Override
        public Phrase[] newArray(int size) {
            return new Phrase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quick_id);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeParcelable(Pics, flags);
        dest.writeLong(created);
        dest.writeString(country);
        dest.writeString(user_id);
    }

    public String getId() {
        return quick_id;
    }

    public void setId(String id) {
        quick_id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PicInfo getPicInfo() {
        return Pics;
    }

    public void setPicInfo(PicInfo picInfo) {
        Pics = picInfo;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUserId(String userId) {
        user_id = userId;
    }
}
