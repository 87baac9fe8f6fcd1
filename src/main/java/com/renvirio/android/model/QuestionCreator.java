/*
 * Rebuilds a Question from a Parcel in one fixed sequence: ids and text, a nested PicInfo,
 * counters, a nested Country, city and tag lists, addresses, the user and saved flag, an audio
 * object, status ints and coordinates. Both Creator methods delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class QuestionCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Question[] createArray(int size) {
        return new Question[size];
    }

    public Question readFromParcel(Parcel source) {
    	Question re = new Question();
        re.question_id = source.readString();
        re.title = source.readString();
        re.detail = source.readString();
        // Pics holds a single PicInfo read with readParcelable, not a list.
        re.Pics = source.readParcelable(PicInfo.class.getClassLoader());
        re.created = source.readLong();
        re.answer_num = source.readInt();
		re.save_num = source.readInt();
		re.country = source.readParcelable(Country.class.getClassLoader());
		re.Citys = source.readArrayList(City.class.getClassLoader());
		re.cates = source.readArrayList(Tag.class.getClassLoader());
		re.ipaddr = source.readString();
		re.address = source.readString();
        // The user and the saved flag are set through their setters.
        re.setUserInfo(source.readParcelable(UserInfo.class.getClassLoader()));
        // Only an int of 1 makes the question saved; 0 or any other value reads as false.
        re.setSave(source.readInt() == 1);
        // Audio uses Java serialization instead of Parcelable, and the cast throws
        // ClassCastException if the stored object is not an AudioInfo.
        re.audio = (AudioInfo) source.readSerializable();
        re.type = source.readInt();
        re.attr = source.readInt();
        re.belong = source.readString();
        re.reply = source.readString();
        re.status = source.readInt();
        re.reward = source.readInt();
        re.money = source.readInt();
        re.platform = source.readString();
        re.lat = source.readString();
        re.lng = source.readString();
        return re;
    }

}
