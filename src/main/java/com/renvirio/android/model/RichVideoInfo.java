/*
 * A video item of a post body that mirrors the picture item. It holds the phone-side MediaInfo
 * from replace or the uploaded VideoInfo, plus an id used when no media is set. getId picks the id
 * written into the body text, and writeToParcel and read agree on the order of the three fields.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a post: the media on the phone while it is written, the uploaded video once it is
 * sent.
 */
public class RichVideoInfo extends RichInfo {

    String id;
    MediaInfo mediaInfo;
    VideoInfo videoInfo;

    public static final Parcelable.Creator<RichVideoInfo> CREATOR = new RichVideoInfoCreator();

    /**
     * Bare item for create; only setId or read fills it.
     */
    RichVideoInfo() {
    }

    public RichVideoInfo(MediaInfo mediaInfo) {
        this.id = mediaInfo.getId();
        this.mediaInfo = mediaInfo;
    }

    RichVideoInfo(VideoInfo videoInfo) {
        this.id = videoInfo.getId();
        this.videoInfo = videoInfo;
    }

    @Override
    public Type getType() {
        return Type.VIDEO;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    String getId(boolean local) {
        // With media set, this gives the media's local id for a draft and its media id for
        // sending. Without media it falls back to the stored id, so an item built from a VideoInfo
        // returns that video's id in both cases.
        return mediaInfo == null ? id : local ? mediaInfo.getId() : mediaInfo.getMediaId();
    }

    @Override
    void setId(String id) {
        this.id = id;
    }

    /**
     * Same order as RichVideoInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(mediaInfo, flags);
        dest.writeParcelable(videoInfo, flags);
    }

    @Override
    protected void read(Parcel source) {
        id = source.readString();
        mediaInfo = source.readParcelable(MediaInfo.class.getClassLoader());
        videoInfo = source.readParcelable(VideoInfo.class.getClassLoader());
    }
}
