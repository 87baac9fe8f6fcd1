/*
 * Passes Weibo profile fields straight through the User getters without conversion. Unlike QqUser
 * and WeixinUser, the id is its own field rather than openid, and gender and location are returned
 * exactly as stored.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiboUser extends User {

    String id;
    String screen_name;
    String profile_image_url;
    String location;
    String gender;
    String description;

    public WeiboUser() {

    }


    @Override
    public String getFrom() {
        return FROM_WEIBO;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getNickName() {
        return screen_name;
    }

    @Override
    public String getAvatar() {
        return profile_image_url;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getGender() {
        // Not mapped to MALE or FEMALE, so callers get whatever value was stored.
        return gender;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getUnionid() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight strings are written in this order. WeiboUserCreator.readWeiboUser reads the same
     * sequence, so a new field must be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(screen_name);
        dest.writeString(profile_image_url);
        dest.writeString(location);
        dest.writeString(gender);
        dest.writeString(description);
        dest.writeString(token);
        dest.writeString(openid);
    }

    public static final Parcelable.Creator<WeiboUser> CREATOR = new WeiboUserCreator();
}
