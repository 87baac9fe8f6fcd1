/*
 * Holds a group-buy offer's ids, author, texts, link, points, times and read count and carries
 * them in a Parcel, exposing only some of them through read-only getters.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group-buy offer (benefit) with its author, picture, link and the time it runs.
 */
public class Groupon implements Parcelable {

    String benefit_id;
    String author;
    String author_id;
    String author_url;
    String title;
    String detail;
    String pic;
    String url;
    int points;
    long created;
    /**
     * Start and end times come as ready-made text and are returned unparsed, unlike created, which
     * is a number.
     */
    String start_time_str;
    String end_time_str;
    int read_num;

    public static final Parcelable.Creator<Groupon> CREATOR = new GrouponCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as GrouponCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values go out in declaration order; GrouponCreator must read the same strings,
        // ints and long in the same sequence, or every later field shifts.
        dest.writeString(benefit_id);
        dest.writeString(author);
        dest.writeString(author_id);
        dest.writeString(author_url);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeInt(points);
        dest.writeLong(created);
        dest.writeString(start_time_str);
        dest.writeString(end_time_str);
        dest.writeInt(read_num);
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getStartTimeStr() {
        return start_time_str;
    }

    public String getEndTimeStr() {
        return end_time_str;
    }

    public int getReadNum() {
        return read_num;
    }
}
