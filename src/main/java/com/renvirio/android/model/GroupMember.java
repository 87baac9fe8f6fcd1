/*
 * Holds a group id, the group's owner and a member's user info and carries them in a Parcel; only
 * the user info has a getter and setter.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's place in a group; owner names the group's owner.
 */
public class GroupMember implements Parcelable {

    String groupid;
    String owner;
    private UserInfo userinfo;

    public static final Parcelable.Creator<GroupMember> CREATOR = new GroupMemberCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as GroupMemberCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupid);
        dest.writeString(owner);
        // A null userinfo is written by writeParcelable as a null marker.
        dest.writeParcelable(userinfo, flags);
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        userinfo = userInfo;
    }
}
