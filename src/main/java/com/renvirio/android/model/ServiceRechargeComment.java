/*
 * A buyer's comment on a service, passed through a Parcel by the anonymous CREATOR and
 * writeToParcel. Both handle the comment, time, score and commenter in the same order. The getters
 * give read-only access, since the private fields have no setters.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A buyer's comment on a local service, with a score out of 10.
 */
public class ServiceRechargeComment implements Parcelable {

    private String comment;
    private long created;
    /**
     * Stored as received with no check, so a value outside 0 to 10 is kept as it is.
     */
    private int score;
    private UserInfo userinfo;

    public static final Creator<ServiceRechargeComment> CREATOR = new Creator<ServiceRechargeComment>() {
        @Override
        public ServiceRechargeComment createFromParcel(Parcel source) {
            ServiceRechargeComment comment = new ServiceRechargeComment();
            comment.comment = source.readString();
            comment.created = source.readLong();
            comment.score = source.readInt();
            // readParcelable returns null where writeParcelable wrote null, so a comment without a
            // commenter survives the round trip; the UserInfo class loader lets it find that
            // class's creator.
            comment.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
            return comment;
        }

        @Override
        public ServiceRechargeComment[] newArray(int size) {
            return new ServiceRechargeComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeLong(created);
        dest.writeInt(score);
        dest.writeParcelable(userinfo, flags);
    }

    public String getComment() {
        return comment;
    }

    public long getCreated() {
        return created;
    }

    public int getScore() {
        return score;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }
}
