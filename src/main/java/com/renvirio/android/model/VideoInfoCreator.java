/*
 * Rebuilds a VideoInfo from a Parcel and makes VideoInfo arrays. The two Creator methods just
 * delegate to readVideoInfo and createVideoInfoArray.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
    @Override
    public VideoInfo createFromParcel(Parcel source) {
        return readVideoInfo(source);
    }

    public VideoInfo[] createVideoInfoArray(int size) {
        return new VideoInfo[size];
    }

    /**
     * Reads the id, name, url and pictures in that order. The order must match how VideoInfo
     * writes them, since Parcel values have no keys.
     */
    public VideoInfo readVideoInfo(Parcel parcel) {
        VideoInfo videoInfo = new VideoInfo();

        videoInfo.video_id = parcel.readString();
        videoInfo.name = parcel.readString();
        videoInfo.url = parcel.readString();
        videoInfo.pics = parcel.readParcelable(PicInfo.class.getClassLoader());

        return videoInfo;
    }

    @Override
    public VideoInfo[] newArray(int size) {
        return createVideoInfoArray(size);
    }
}
