/*
 * A point of interest of hotel style that adds type, picture, level and source strings to the base
 * Poi fields. It carries all of them through a Parcel: the base fields come first, then these
 * four.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelPoi extends Poi {

    public static final Parcelable.Creator<Poi> CREATOR = new HotelPoiCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, flags);
    }

    /**
     * Sets the HOTEL style; the public constructor chains here, so every instance it builds gets
     * that style.
     */
    HotelPoi() {
        setStyle(Poi.Style.HOTEL);
    }

    private String type;

    private String pic;

    private String level;

    private String from;
    
    /**
     * The id fills all three name fields until real names are set.
     */
    public HotelPoi(String id, String url, String from) {
        this();
        setId(id);
        setNameCn(id);
        setNameEn(id);
        setNameLocal(id);
        setUrl(url);
        setFrom(from);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    protected void read(Parcel dest) {
        super.read(dest);
        type = dest.readString();
        pic = dest.readString();
        level = dest.readString();
        from = dest.readString();
    }

    @Override
    protected void write(Parcel dest, int flags) {
        super.write(dest, flags);
        dest.writeString(type);
        dest.writeString(pic);
        dest.writeString(level);
        dest.writeString(from);
    }
}
