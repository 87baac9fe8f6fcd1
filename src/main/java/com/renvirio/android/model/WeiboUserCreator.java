/*
 * Rebuilds a WeiboUser from a Parcel by setting its package-visible fields and the inherited token
 * and openid directly. The Creator methods delegate to readWeiboUser and createWeiboUserArray.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class WeiboUserCreator implements Parcelable.Creator<WeiboUser> {
    @Override
    public WeiboUser createFromParcel(Parcel source) {
        return readWeiboUser(source);
    }

    public WeiboUser[] createWeiboUserArray(int size) {
        return new WeiboUser[size];
    }

    /**
     * Reads id, screen_name, profile_image_url, location, gender, description, token and openid,
     * mirroring WeiboUser.writeToParcel. A single mismatch shifts every later field.
     */
    public WeiboUser readWeiboUser(Parcel parcel) {
        WeiboUser weiboUser = new WeiboUser();

        weiboUser.id = parcel.readString();
        weiboUser.screen_name = parcel.readString();
        weiboUser.profile_image_url = parcel.readString();
        weiboUser.location = parcel.readString();
        weiboUser.gender = parcel.readString();
        weiboUser.description = parcel.readString();
        weiboUser.token = parcel.readString();
        weiboUser.openid = parcel.readString();

        return weiboUser;
    }

    @Override
    public WeiboUser[] newArray(int size) {
        return createWeiboUserArray(size);
    }
}
