/*
 * Rebuilds a QqUser from a Parcel as seven strings, with the profile fields first and then token
 * and openid.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class QqUserCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public QqUser[] createArray(int size) {
        return new QqUser[size];
    }

    public QqUser readFromParcel(Parcel source) {
    	QqUser re = new QqUser();
        re.nickname = source.readString();
        re.figureurl_qq_1 = source.readString();
		re.province = source.readString();
		re.city = source.readString();
		re.gender = source.readString();
        // Token and openid are the last two reads. All values are strings, so a changed order
        // would silently swap them rather than fail.
        re.token = source.readString();
        re.openid = source.readString();
        return re;
    }

}
