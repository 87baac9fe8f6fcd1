/*
 * Rebuilds a UserInfo from a Parcel by reading 27 string and int fields in one fixed order. None
 * of them is nested, so no class loaders are needed, and both Creator methods delegate to the
 * typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserInfo[] createArray(int size) {
        return new UserInfo[size];
    }

    public UserInfo readFromParcel(Parcel source) {
    	UserInfo re = new UserInfo();

        re.id = source.readString();
        re.gender = source.readString();
        re.nickname = source.readString();
        re.avatar = source.readString();
        // identity is the first int, and every read here must match the type and position the
        // writer used or all later fields come back wrong.
        re.identity = source.readInt();

        // The follower and friend counts are read as strings, not ints, so the writer must store
        // them as strings.
        re.followers_count = source.readString();
        re.friends_count = source.readString();
        re.is_fans = source.readInt();

        re.location = source.readString();
        re.description = source.readString();
        re.country =  source.readString();

        re.phone = source.readString();
        re.idle = source.readInt();
        re.show_ipaddr = source.readString();
        re.points = source.readInt();
		re.gold = source.readInt();
		re.growth = source.readInt();
		re.nation = source.readString();
		re.occupation = source.readString();
		re.trip = source.readString();
		re.black_tag = source.readInt();
		re.from = source.readString();
		re.money = source.readInt();
		re.level = source.readInt();
		re.answer_question_num = source.readInt();
		re.user_num = source.readInt();
		// goods_id is the last read, and any field added later must be read at the same position
		// the writer puts it.
		re.goods_id = source.readInt();
        return re;
    }

}
