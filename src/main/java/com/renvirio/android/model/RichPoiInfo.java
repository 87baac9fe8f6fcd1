/*
 * A place item of a post body. It holds either just the place's id from the body text or the full
 * Poi found by replace. The id and the poi go through a Parcel in the order writeToParcel sets.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place named in a post.
 */
public class RichPoiInfo extends RichInfo {

    String id;
    Poi poi;

    public static final Parcelable.Creator<RichPoiInfo> CREATOR = new RichPoiInfoCreator();

    RichPoiInfo() {
    }

    public RichPoiInfo(Poi poi) {
        this.id = poi.getId();
        this.poi = poi;
    }

    @Override
    public Type getType() {
        return Type.POI;
    }

    public Poi getPoi() {
        return poi;
    }

    @Override
    String getId(boolean local) {
        // A place has one id, so local is ignored; once a poi is attached, its id takes precedence
        // over the stored one.
        return poi == null ? id : poi.getId();
    }

    @Override
    void setId(String id) {
        this.id = id;
    }

    /**
     * Same order as RichPoiInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(poi, flags);
    }

    @Override
    protected void read(Parcel source) {
        id = source.readString();
        poi = source.readParcelable(Poi.class.getClassLoader());
    }
}
