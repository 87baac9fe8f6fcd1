/*
 * Rebuilds a Poi from a Parcel by reading 23 string fields in one fixed order. The order runs from
 * the id, through the naming, description, visiting and contact details, down to country, city and
 * coordinates. The Creator methods delegate to the typed helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PoiCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Poi[] createArray(int size) {
        return new Poi[size];
    }

    public Poi readFromParcel(Parcel source) {
    	Poi re = new Poi();

        // Every field is a string, so a write order that differs from this sequence would not
        // throw. Values would instead land silently in the wrong fields, for example time and
        // times swapping.
        re.id = source.readString();
        re.style = source.readString();
        re.name_cn = source.readString();
        re.name_en = source.readString();
        re.name_local = source.readString();
        re.describes = source.readString();
        re.add_pic = source.readString();
        re.address = source.readString();
        re.ways = source.readString();
        re.time = source.readString();
        re.ticket = source.readString();
        re.url = source.readString();
        re.times = source.readString();
        re.styles = source.readString();
        re.telephone = source.readString();
        re.tips = source.readString();
        re.source = source.readString();
        re.consume = source.readString();
        re.grade = source.readString();
        re.country = source.readString();
        re.city = source.readString();
        // Latitude is read before longitude here.
        re.lat = source.readString();
        re.lng = source.readString();
        return re;
    }

}
