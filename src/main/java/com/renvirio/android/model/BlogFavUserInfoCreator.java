/*
 * Rebuilds a BlogFavUserInfo from a Parcel as an id, a creation value and a nested user, read in
 * that order; the Creator methods delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class BlogFavUserInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BlogFavUserInfo[] createArray(int size) {
        return new BlogFavUserInfo[size];
    }

    public BlogFavUserInfo readFromParcel(Parcel source) {
    	BlogFavUserInfo re = new BlogFavUserInfo();
        re.local_id = source.readString();
		re.created = source.readLong();
		// The user is read with UserInfo's class loader and set through setUserInfo rather than a
		// field.
		re.setUserInfo(source.readParcelable(UserInfo.class.getClassLoader()));
        return re;
    }

}
