/*
 * Rebuilds a WeixinUser from a Parcel as eight strings: the profile fields, a unionid, and then
 * token and openid.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class WeixinUserCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WeixinUser[] createArray(int size) {
        return new WeixinUser[size];
    }

    public WeixinUser readFromParcel(Parcel source) {
    	WeixinUser re = new WeixinUser();
        re.nickname = source.readString();
        re.headimgurl = source.readString();
        re.province = source.readString();
        re.city = source.readString();
        re.sex = source.readString();
        re.unionid = source.readString();
        // All eight values are strings, so a write order that differs from these reads would not
        // fail but would swap values, such as token and openid.
        re.token = source.readString();
        re.openid = source.readString();
        return re;
    }

}
