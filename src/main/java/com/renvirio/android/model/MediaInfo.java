package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture (type 0) or video (type 1) on the phone, picked for a post. id is its local id, the
 * path unless set otherwise; mediaId is the server's id once it is uploaded. Two media are the
 * same when their paths are.
 */
public class MediaInfo implements Parcelable {

    int type;
    String id;
    String mediaId;
    String path;
    long dateTaken;

    public static final Parcelable.Creator<MediaInfo> CREATOR = new MediaInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as MediaInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(mediaId);
        dest.writeString(path);
        dest.writeLong(dateTaken);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (id == null) {
            id = path;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaInfo) {
            return TextUtils.equals(path, ((MediaInfo) o).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
