package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A place: sight, food, fun or shopping (and hotel). Grade and coordinates come as text and are
 * read as numbers. Two places are the same when their ids are.
 */
public class Poi extends NetBean implements Parcelable {

    /**
     * The kinds of place, in the order of the place list's tabs; the value is what the server
     * files a place under.
     */
    public enum Style {
        ATTRACTION("attraction"),
        SNACK("snack"),
        PLAY("play"),
        SHOPPING("shopping"),
        HOTEL("hotel");

        private final String value;

        private Style(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * An unknown value gives the first kind.
         */
        public static Style getStyle(String value) {
            for (Style style : values()) {
                if (style.value.equals(value)) {
                    return style;
                }
            }
            return ATTRACTION;
        }
    }

    String id;
    String style;
    String name_cn;
    String name_en;
    String name_local;
    String describes;
    String add_pic;
    String address;
    String ways;
    String time;
    String ticket;
    String url;
    String times;
    String styles;
    String telephone;
    String tips;
    String source;
    String consume;
    String grade;
    String country;
    String city;
    String lat;
    String lng;

    public static final Parcelable.Creator<Poi> CREATOR = new PoiCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, flags);
    }

    /**
     * Same order as PoiCreator reads: latitude before longitude.
     */
    protected void write(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(style);
        dest.writeString(name_cn);
        dest.writeString(name_en);
        dest.writeString(name_local);
        dest.writeString(describes);
        dest.writeString(add_pic);
        dest.writeString(address);
        dest.writeString(ways);
        dest.writeString(time);
        dest.writeString(ticket);
        dest.writeString(url);
        dest.writeString(times);
        dest.writeString(styles);
        dest.writeString(telephone);
        dest.writeString(tips);
        dest.writeString(source);
        dest.writeString(consume);
        dest.writeString(grade);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    /**
     * Reads what write wrote, for subclasses that extend the parcel.
     */
    protected void read(Parcel source) {
        id = source.readString();
        style = source.readString();
        name_cn = source.readString();
        name_en = source.readString();
        name_local = source.readString();
        describes = source.readString();
        add_pic = source.readString();
        address = source.readString();
        ways = source.readString();
        time = source.readString();
        ticket = source.readString();
        url = source.readString();
        times = source.readString();
        styles = source.readString();
        telephone = source.readString();
        tips = source.readString();
        this.source = source.readString();
        consume = source.readString();
        grade = source.readString();
        country = source.readString();
        city = source.readString();
        lat = source.readString();
        lng = source.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Style getStyle() {
        return Style.getStyle(style);
    }

    public void setStyle(Style style) {
        this.style = style.getValue();
    }

    /**
     * The Chinese name, or the English one when there is none.
     */
    public String getName() {
        return TextUtils.isEmpty(name_cn) ? name_en : name_cn;
    }

    public String getNameCn() {
        return name_cn;
    }

    public void setNameCn(String nameCn) {
        name_cn = nameCn;
    }

    public String getNameEn() {
        return name_en;
    }

    public void setNameEn(String nameEn) {
        name_en = nameEn;
    }

    public String getNameLocal() {
        return name_local;
    }

    public void setNameLocal(String nameLocal) {
        name_local = nameLocal;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getAddPic() {
        return add_pic;
    }

    public void setAddPic(String addPic) {
        add_pic = addPic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWays() {
        return ways;
    }

    public void setWays(String ways) {
        this.ways = ways;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStyles() {
        return styles;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public float getGrade() {
        return (float) City.toDouble(grade);
    }

    public void setGrade(float grade) {
        this.grade = String.valueOf(grade);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return City.toDouble(lat);
    }

    public void setLat(double lat) {
        this.lat = String.valueOf(lat);
    }

    public double getLng() {
        return City.toDouble(lng);
    }

    public void setLng(double lng) {
        this.lng = String.valueOf(lng);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Poi) {
            return TextUtils.equals(id, ((Poi) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
