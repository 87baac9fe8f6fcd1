package com.renvirio.android.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvirio.android.util.PinyinConverter;

import java.util.Locale;

/**
 * A city of a country. The coordinates come as text and are read as numbers. Two cities are the
 * same when their ids are.
 */
public class City implements Parcelable {

    int id;
    String country_code;
    String city_name_cn;
    String city_name_en;
    String city_name_local;
    String city_lng;
    String city_lat;
    int city_hot;
    String pinyin;

    public static final Parcelable.Creator<City> CREATOR = new CityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as CityCreator reads: longitude before latitude.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(country_code);
        dest.writeString(city_name_cn);
        dest.writeString(city_name_en);
        dest.writeString(city_name_local);
        dest.writeString(city_lng);
        dest.writeString(city_lat);
        dest.writeInt(city_hot);
        dest.writeString(pinyin);
    }

    /**
     * Sets the upper-case pinyin of the Chinese name, by which the city list is grouped; a name
     * without pinyin gets "#", which the list puts under its last letter.
     */
    public void initPinyin(Context context) {
        // Locale.US keeps the upper-casing independent of the device language, so a converter
        // result such as "mangu" always becomes "MANGU" and no letter turns into a locale-specific
        // capital.
        String value = PinyinConverter.getInstance(context).toPinyin(city_name_cn);
        pinyin = TextUtils.isEmpty(value) ? "#" : value.toUpperCase(Locale.US);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String countryCode) {
        country_code = countryCode;
    }

    public String getCityNameCn() {
        return city_name_cn;
    }

    public void setCityNameCn(String cityNameCn) {
        city_name_cn = cityNameCn;
    }

    public String getCityNameEn() {
        return city_name_en;
    }

    public void setCityNameEn(String cityNameEn) {
        city_name_en = cityNameEn;
    }

    public String getCityNameLocal() {
        return city_name_local;
    }

    public void setCityNameLocal(String cityNameLocal) {
        city_name_local = cityNameLocal;
    }

    public double getCityLng() {
        return toDouble(city_lng);
    }

    public void setCityLng(double cityLng) {
        // String.valueOf writes the number as text, e.g. 100.5 becomes "100.5", which getCityLng
        // reads back unchanged.
        city_lng = String.valueOf(cityLng);
    }

    public double getCityLat() {
        return toDouble(city_lat);
    }

    public void setCityLat(double cityLat) {
        city_lat = String.valueOf(cityLat);
    }

    public int getCityHot() {
        return city_hot;
    }

    public void setCityHot(int cityHot) {
        city_hot = cityHot;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof City) {
            // Cities compare by the numeric id only, so two with id 0, such as unset ones, count
            // as equal.
            return id == ((City) o).id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, matching equals.
        return id;
    }

    /**
     * Trims before parsing, so " 13.75 " reads as 13.75; null or empty text and text
     * Double.parseDouble rejects, such as "abc", all give 0, so a missing and an unreadable
     * coordinate look alike. Shared with Blog's getLat and getLng.
     */
    static double toDouble(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
