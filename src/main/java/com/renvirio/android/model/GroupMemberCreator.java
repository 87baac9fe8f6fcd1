/*
 * Rebuilds a GroupMember from a Parcel as a group id, an owner string and a nested user, read in
 * that order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class GroupMemberCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GroupMember[] createArray(int size) {
        return new GroupMember[size];
    }

    public GroupMember readFromParcel(Parcel source) {
    	GroupMember re = new GroupMember();
		re.groupid = source.readString();
		re.owner = source.readString();
		// The user is read with UserInfo's class loader and set through setUserInfo, not a plain
		// field.
		re.setUserInfo(source.readParcelable(UserInfo.class.getClassLoader()));
        return re;
    }

}
