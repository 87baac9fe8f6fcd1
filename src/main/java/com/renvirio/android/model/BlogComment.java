/*
 * Holds one comment's text, time, post and author, read-only through its getters, and carries them
 * in a Parcel with the post and author nested as Parcelables.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a post (local) by a user.
 */
public class BlogComment implements Parcelable {

    String comment_id;
    String comment;
    long created;
    Blog local;
    UserInfo userinfo;

    public static final Parcelable.Creator<BlogComment> CREATOR = new BlogCommentCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as BlogCommentCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_id);
        dest.writeString(comment);
        dest.writeLong(created);
        // writeParcelable nests the whole post, with its lists and author, inside the comment's
        // parcel; a null post or user is written as a null marker.
        dest.writeParcelable(local, flags);
        dest.writeParcelable(userinfo, flags);
    }

    public String getComment() {
        return comment;
    }

    public long getCreated() {
        return created;
    }

    public Blog getBlog() {
        return local;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }
}
