/*
 * Holds one kind of goods by its Chinese name and carries that single string in a Parcel.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kind of goods a local service offers.
 */
public class GoodsType implements Parcelable {

    private String name_cn;

    public static final Creator<GoodsType> CREATOR = new Creator<GoodsType>() {
        @Override
        public GoodsType createFromParcel(Parcel source) {
            GoodsType goodsType = new GoodsType();
            // Reads back the one string writeToParcel writes; a null name survives the round trip
            // as null.
            goodsType.name_cn = source.readString();
            return goodsType;
        }

        @Override
        public GoodsType[] newArray(int size) {
            return new GoodsType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name_cn);
    }

    public String getNameCn() {
        return name_cn;
    }
}
