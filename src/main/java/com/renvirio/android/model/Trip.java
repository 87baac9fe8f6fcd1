/*
 * A user's trip, passed through a Parcel by writeToParcel and TripCreator in one fixed order that
 * ends with the traveller and the cities. Outside this package the fields are read-only, and the
 * getters give the id, times, note, traveller and cities.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's trip to a country: start and end time (seconds) and the cities.
 */
public class Trip implements Parcelable {

    String trip_id;
    long start_time;
    long end_time;
    String country;
    String desc;
    long created;
    UserInfo userinfo;
    List<City> citys;

    public static final Parcelable.Creator<Trip> CREATOR = new TripCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as TripCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trip_id);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeString(country);
        dest.writeString(desc);
        dest.writeLong(created);
        dest.writeParcelable(userinfo, flags);
        // writeList tags each City with its type, so the reading side needs a class loader that
        // can find City.
        dest.writeList(citys);
    }

    public String getId() {
        return trip_id;
    }

    public long getStartTime() {
        return start_time;
    }

    public long getEndTime() {
        return end_time;
    }

    public String getDesc() {
        return desc;
    }

    public long getCreated() {
        return created;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public List<City> getCities() {
        // When citys is null this returns a new empty list that is not kept, so changes to it
        // never reach the trip.
        return citys == null ? new ArrayList<City>() : citys;
    }
}
