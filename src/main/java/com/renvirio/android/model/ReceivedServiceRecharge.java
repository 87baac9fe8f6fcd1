/*
 * Describes an order offered to this user and passes it through a Parcel. The anonymous CREATOR
 * and writeToParcel handle the four fields in the same order: id, belong, status, then the nested
 * ProfileRecharge. After creation only belong can change, through setBelong.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order offered to this user as a service provider; belong is "t" once the user took it.
 */
public class ReceivedServiceRecharge implements Parcelable {

    private String id;
    private String belong;
    private int status;
    private ProfileRecharge profile_recharge;

    public static final Creator<ReceivedServiceRecharge> CREATOR = new Creator<ReceivedServiceRecharge>() {
        @Override
        public ReceivedServiceRecharge createFromParcel(Parcel source) {
            // The fields are private and most have no setter, so the creator, which is inside the
            // class, assigns them directly.
            ReceivedServiceRecharge order = new ReceivedServiceRecharge();
            order.id = source.readString();
            order.belong = source.readString();
            order.status = source.readInt();
            // ProfileRecharge's class loader lets readParcelable find that class's creator. This
            // read must stay last to match the final writeParcelable in writeToParcel.
            order.profile_recharge = source.readParcelable(ProfileRecharge.class.getClassLoader());
            return order;
        }

        @Override
        public ReceivedServiceRecharge[] newArray(int size) {
            return new ReceivedServiceRecharge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(belong);
        dest.writeInt(status);
        dest.writeParcelable(profile_recharge, flags);
    }

    public String getId() {
        return id;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public int getStatus() {
        return status;
    }

    public ProfileRecharge getProfileRecharge() {
        return profile_recharge;
    }
}
