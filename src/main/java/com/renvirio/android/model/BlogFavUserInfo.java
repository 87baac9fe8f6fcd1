/*
 * Pairs an id and creation time with a UserInfo, and writes all three to a Parcel.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogFavUserInfo extends NetBean implements Parcelable {

	String local_id;
	long created;

	private UserInfo userinfo;

	public static final Parcelable.Creator<BlogFavUserInfo> CREATOR = new BlogFavUserInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes string, long, then parcelable, and anything reading this parcel back has to follow
	 * that order.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int flags) {
		paramParcel.writeString(local_id);
		paramParcel.writeLong(created);
		paramParcel.writeParcelable(getUserInfo(), flags);
	}

	public String getId() {
		return local_id;
	}

	public void setId(String id) {
		this.local_id = id;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long time) {
		this.created = time;
	}

	public UserInfo getUserInfo() {
		return userinfo;
	}

	public void setUserInfo(UserInfo user) {
		this.userinfo = user;
	}

	/**
	 * Equality rests only on the user: entries with equal UserInfo match whatever their ids or
	 * times, and an entry whose user is null never matches.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof BlogFavUserInfo) {
			BlogFavUserInfo fav = (BlogFavUserInfo) o;
			if (fav.getUserInfo() != null) {
				return fav.getUserInfo().equals(userinfo);
			}
		}

		return false;
	}

}
