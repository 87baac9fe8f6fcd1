/*
 * Holds a country's names, code, picture and hot value and carries them in a Parcel, comparing by
 * numeric id. getThailaid builds a default country in code rather than loading one, so its pic is
 * null.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country the app covers. Two countries are the same when their ids are.
 */
public class Country implements Parcelable {

    /**
     * The identity of a country: equals and hashCode use it alone.
     */
    int id;
    String countryNameCn;
    String countryNameEn;
    String countryNameLocal;
    String countryCode;
    String pic;
    int hot;

    public static final Parcelable.Creator<Country> CREATOR = new CountryCreator();

    /**
     * The country chosen when the user has chosen none.
     */
    public static Country getThailaid() {
        // Each call returns a new object with id 1, which equals any other Country with id 1,
        // including a CountryTip, so lookups by equals find it.
        Country thailand = new Country();
        thailand.setId(1);
        thailand.setCountryNameCn("泰国");
        thailand.setCountryNameEn("Thailand");
        thailand.setCountryNameLocal("ประเทศไทย");
        thailand.setCountryCode("th");
        thailand.setHot(2);
        return thailand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as CountryCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(countryNameCn);
        dest.writeString(countryNameEn);
        dest.writeString(countryNameLocal);
        dest.writeString(countryCode);
        dest.writeString(pic);
        dest.writeInt(hot);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getCountryNameLocal() {
        return countryNameLocal;
    }

    public void setCountryNameLocal(String countryNameLocal) {
        this.countryNameLocal = countryNameLocal;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Country) {
            // Only the id counts: names, code, pic and hot are ignored, and because CountryTip
            // inherits this, a tip equals the plain country with the same id.
            return id == ((Country) o).id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the id, matching equals; unset ids are 0.
        return id;
    }
}
