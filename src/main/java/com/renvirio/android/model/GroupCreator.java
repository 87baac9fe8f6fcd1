/*
 * Rebuilds a Group from a Parcel by reading, in the order they must be written, its identifier and
 * text fields, the member limit, a nested Country, a creation value, category and status ints, the
 * creator and then a member list. Both Creator methods delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class GroupCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Group[] createArray(int size) {
        return new Group[size];
    }

    public Group readFromParcel(Parcel source) {
    	Group re = new Group();
		re.id = source.readString();
        re.groupid = source.readString();
        re.groupname = source.readString();
        re.descscription = source.readString();
        re.grouppublic = source.readString();
        re.maxusers = source.readInt();
        re.owner = source.readString();
		// The country is a nested Parcelable rebuilt with Country's class loader, and it sits
		// between owner and created in the stream.
		re.country = source.readParcelable(Country.class.getClassLoader());
		re.created = source.readLong();
        re.pic = source.readString();
		re.cate = source.readString();
		re.affiliations = source.readInt();
		re.ingroup = source.readInt();
		re.official = source.readInt();
		re.createrinfo = source.readParcelable(UserInfo.class.getClassLoader());
		// Members come back as an ArrayList of UserInfo, read with UserInfo's class loader so that
		// each element's creator can be found.
		re.members = source.readArrayList(UserInfo.class.getClassLoader());
        return re;
    }

}
