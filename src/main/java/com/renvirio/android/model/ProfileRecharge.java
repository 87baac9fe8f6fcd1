package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order of a user for a recharge: its status and type codes, price (cents of currency), the
 * service period (start, end) and the chat group of the order.
 */
public class ProfileRecharge implements Parcelable {

    private String id;
    private LocalService recharge;
    private UserInfo userinfo;
    private String city;
    private long created;
    private long start;
    private long end;
    private int price;
    private String currency;
    private String groupid;
    private String is_comment;
    private String message;
    private int status;
    private int type;

    public static final Creator<ProfileRecharge> CREATOR = new Creator<ProfileRecharge>() {
        @Override
        public ProfileRecharge createFromParcel(Parcel source) {
            ProfileRecharge order = new ProfileRecharge();
            order.id = source.readString();
            order.recharge = source.readParcelable(LocalService.class.getClassLoader());
            order.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
            order.city = source.readString();
            order.created = source.readLong();
            order.start = source.readLong();
            order.end = source.readLong();
            order.price = source.readInt();
            order.currency = source.readString();
            order.groupid = source.readString();
            order.is_comment = source.readString();
            order.message = source.readString();
            order.status = source.readInt();
            order.type = source.readInt();
            return order;
        }

        @Override
        public ProfileRecharge[] newArray(int size) {
            return new ProfileRecharge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(recharge, flags);
        dest.writeParcelable(userinfo, flags);
        dest.writeString(city);
        dest.writeLong(created);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeInt(price);
        dest.writeString(currency);
        dest.writeString(groupid);
        dest.writeString(is_comment);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeInt(type);
    }

    public String getId() {
        return id;
    }

    public LocalService getRecharge() {
        return recharge;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public String getCity() {
        return city;
    }

    public long getCreated() {
        return created;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getIsComment() {
        return is_comment;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
