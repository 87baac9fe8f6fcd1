/*
 * Common parcelable shape for login users from different sources. Subclasses map their provider's
 * fields onto the abstract getters, while token and openid live here. QqUser, WeiboUser and
 * WeixinUser each write token and openid after their own fields.
 */
package com.renvirio.android.model;

import android.os.Parcelable;

public abstract class User implements Parcelable {

    public static final String FROM_WEIBO = "weibo";
    public static final String FROM_QQ = "QQ";
    public static final String FROM_EMAIL = "email";
    public static final String FROM_WEIXIN = "weixin";

    /**
     * Gender codes returned by the getGender implementations that normalize provider values.
     */
    public static final String MALE = "m";
    public static final String FEMALE = "f";

    protected String token;
    protected String openid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }


    public abstract String getFrom();

    public abstract String getId();

    public abstract String getNickName();

    public abstract String getAvatar();

    public abstract String getLocation();

    public abstract String getGender();

    public abstract String getDescription();

    public abstract String getUnionid();

    /**
     * String.valueOf and append both turn null into the text null. For example, (A, B) gives A B,
     * and (null, B) gives null B.
     */
    protected static String getLocation(String province, String city) {
        return new StringBuilder(String.valueOf(province)).append(" ").append(city).toString();
    }
}
