/*
 * A picture item in a post body. It holds either the phone-side MediaInfo, when built by replace,
 * or the uploaded PicInfo, plus an id for the body text. getId decides which id the body text
 * gets, and writeToParcel and read keep the three fields in one order.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of a post: the media on the phone while it is written, the uploaded picture once it
 * is sent.
 */
public class RichMediaInfo extends RichInfo {

    String id;
    MediaInfo mediaInfo;
    PicInfo picInfo;

    public static final Parcelable.Creator<RichMediaInfo> CREATOR = new RichMediaInfoCreator();

    /**
     * Bare item for create; it holds nothing until setId or read fills it.
     */
    RichMediaInfo() {
    }

    public RichMediaInfo(MediaInfo mediaInfo) {
        this.id = mediaInfo.getId();
        this.mediaInfo = mediaInfo;
    }

    RichMediaInfo(PicInfo picInfo) {
        this.id = picInfo.getId();
        this.picInfo = picInfo;
    }

    @Override
    public Type getType() {
        return Type.PIC;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public PicInfo getPicInfo() {
        return picInfo;
    }

    @Override
    String getId(boolean local) {
        // Without media, the stored id serves for both drafts and sending. With media, a media
        // whose local id is "3" and media id is "88" gives "3" when local and "88" otherwise.
        return mediaInfo == null ? id : local ? mediaInfo.getId() : mediaInfo.getMediaId();
    }

    @Override
    void setId(String id) {
        this.id = id;
    }

    /**
     * Same order as RichMediaInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(mediaInfo, flags);
        dest.writeParcelable(picInfo, flags);
    }

    @Override
    protected void read(Parcel source) {
        id = source.readString();
        // readParcelable returns null where null was written, so an item that carries only a
        // picture reads back with no media.
        mediaInfo = source.readParcelable(MediaInfo.class.getClassLoader());
        picInfo = source.readParcelable(PicInfo.class.getClassLoader());
    }
}
