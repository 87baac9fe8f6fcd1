/*
 * Adapts QQ profile fields to the User contract. The id is the inherited openid, location joins
 * province and city, and the gender text becomes MALE or FEMALE. writeToParcel writes the five
 * profile strings, then token and openid, for QqUserCreator to read back in the same order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QqUser extends User {

    private static final String QQ_MALE = "男";


    String nickname;
    String figureurl_qq_1;
    String province;
    String city;
    String gender;


    public QqUser() {

    }


    @Override
    public String getFrom() {
        return FROM_QQ;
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
        return figureurl_qq_1;
    }

    @Override
    public String getLocation() {
        return getLocation(province, city);
    }

    @Override
    public String getGender() {
        // Only an exact QQ_MALE match counts as male; null or any other value maps to FEMALE.
        if (QQ_MALE.equals(gender)) {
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
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order needs the same change in QqUserCreator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(figureurl_qq_1);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(gender);
        dest.writeString(token);
        dest.writeString(openid);
    }

    public static final Parcelable.Creator<QqUser> CREATOR = new QqUserCreator();
}
