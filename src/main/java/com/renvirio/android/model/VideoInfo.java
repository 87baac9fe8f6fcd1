/*
 * Holds one video's id, name, url and PicInfo so it can travel in an Intent or Bundle.
 * writeToParcel writes the four fields in a fixed order, and VideoInfoCreator must read them back
 * in that same order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded video: its url and the picture shown for it (pics).
 */
public class VideoInfo implements Parcelable {

    /**
     * Exposed as getId and setId, not under its own name.
     */
    String video_id;
    String name;
    String url;
    PicInfo pics;

    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no special contents to flag.
        return 0;
    }

    /**
     * Same order as VideoInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video_id);
        dest.writeString(name);
        dest.writeString(url);
        // writeParcelable requires PicInfo to be Parcelable; a null pics is written as null.
        dest.writeParcelable(pics, flags);
    }

    public String getId() {
        return video_id;
    }

    public void setId(String id) {
        video_id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PicInfo getPic() {
        return pics;
    }

    public void setPic(PicInfo pic) {
        pics = pic;
    }
}
