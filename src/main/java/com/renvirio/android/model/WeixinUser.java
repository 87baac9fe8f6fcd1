/*
 * Adapts Weixin profile data to User. The id is the inherited openid, location joins province and
 * city, and sex becomes MALE or FEMALE. The class also holds errcode and errmsg, which
 * isSuccessful checks before treating the user as valid.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WeixinUser extends User {

    private static final String WEIXIN_MALE = "1";

    /**
     * These error fields are not part of writeToParcel, so a parceled copy does not carry them.
     */
    private String errcode;
    private String errmsg;


    String nickname;
    String headimgurl;
    String province;
    String city;
    String sex;
    String unionid;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public WeixinUser() {
        super();
    }


    @Override
    public String getFrom() {
        return FROM_WEIXIN;
    }

    @Override
    public String getId() {
        return openid;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        return headimgurl;
    }

    @Override
    public String getLocation() {
        return getLocation(province, city);
    }

    @Override
    public String getGender() {
        // Only the string 1 means male; null or any other value maps to FEMALE.
        if (WEIXIN_MALE.equals(sex)) {
            return MALE;
        } else {
            return FEMALE;
        }
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getUnionid() {
        return unionid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the reads in WeixinUserCreator: six profile strings, then token and
     * openid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(sex);
        dest.writeString(unionid);
        dest.writeString(token);
        dest.writeString(openid);
    }

    public static final Parcelable.Creator<WeixinUser> CREATOR = new WeixinUserCreator();

    /**
     * Returns false for any non-empty errcode, then for an empty openid. For example, an empty
     * errcode with openid set gives true.
     */
    public boolean isSuccessful() {
        if (!TextUtils.isEmpty(errcode)) {
            return false;
        }

        if (TextUtils.isEmpty(openid)) {
            return false;
        }

        return true;
    }
}
