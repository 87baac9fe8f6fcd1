/*
 * Extends Product with grade, level and type strings, chaining write and read so the Product
 * fields go first and the hotel fields follow; its Creator builds an empty product and calls read.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hotel attached to an answer: a product with a grade, a level and a kind of room (type).
 */
public class HotelProduct extends Product {

    private String grade;
    private String level;
    private String type;

    public static final Parcelable.Creator<HotelProduct> CREATOR = new Parcelable.Creator<HotelProduct>() {
        @Override
        public HotelProduct createFromParcel(Parcel source) {
            HotelProduct product = new HotelProduct();
            product.read(source);
            return product;
        }

        @Override
        public HotelProduct[] newArray(int size) {
            return new HotelProduct[size];
        }
    };

    /**
     * Package-only no-argument constructor for the Creator, which fills every field through read.
     */
    HotelProduct() {
    }

    public HotelProduct(String name, String url, String from) {
        super(name, url, from);
    }

    @Override
    protected void write(Parcel dest, int flags) {
        // super.write must come first, matching read's super.read first; swapping either alone
        // makes the hotel strings land in Product's fields.
        super.write(dest, flags);
        dest.writeString(grade);
        dest.writeString(level);
        dest.writeString(type);
    }

    @Override
    protected void read(Parcel source) {
        super.read(source);
        grade = source.readString();
        level = source.readString();
        type = source.readString();
    }

    public String getGrade() {
        return grade;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }
}
