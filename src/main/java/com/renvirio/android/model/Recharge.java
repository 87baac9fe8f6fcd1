/*
 * Base for things that can be paid for. It is flattened through a write/read pair that subclasses
 * can reach because both are protected. writeToParcel only forwards to write, so a subclass that
 * adds fields can override write and read, call the superclass first, and keep both sides in the
 * same order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Something a user can pay for: a local service bought from a user (USER) or points (POINTS).
 * Prices are in cents of currency.
 */
public abstract class Recharge extends NetBean implements Parcelable {

    public enum RechargeType {
        USER, POINTS
    }

    private String id;
    private String title;
    private String subtitle;
    private String description;
    private int now_price;
    private String currency;
    private RechargeType type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, flags);
    }

    protected void write(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeInt(now_price);
        dest.writeString(currency);
        // The enum travels as its name, and null as a null string, so read can tell a missing type
        // from a set one; e.g. POINTS is written as "POINTS".
        dest.writeString(type == null ? null : type.name());
    }

    /**
     * Fills this object in exactly the order write produces, so it must run before any fields a
     * subclass wrote after these are read.
     */
    protected void read(Parcel source) {
        id = source.readString();
        title = source.readString();
        subtitle = source.readString();
        description = source.readString();
        now_price = source.readInt();
        currency = source.readString();
        String typeName = source.readString();
        // valueOf throws IllegalArgumentException for a name that is not a RechargeType constant.
        type = typeName == null ? null : RechargeType.valueOf(typeName);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getNowPrice() {
        return now_price;
    }

    public String getCurrency() {
        return currency;
    }

    public RechargeType getType() {
        return type;
    }
}
