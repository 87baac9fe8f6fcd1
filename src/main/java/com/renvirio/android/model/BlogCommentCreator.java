/*
 * Rebuilds a BlogComment from a Parcel by reading an id, the text, a creation value, a nested Blog
 * and a nested user in that fixed order. The untyped Creator methods only hand off to the typed
 * helpers.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class BlogCommentCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * newArray returns this BlogComment[] through the raw Object[] signature, which works because
     * Java arrays are covariant.
     */
    public BlogComment[] createArray(int size) {
        return new BlogComment[size];
    }

    public BlogComment readFromParcel(Parcel source) {
    	BlogComment re = new BlogComment();
        re.comment_id = source.readString();
        re.comment = source.readString();
		re.created = source.readLong();
		// Nested objects are read with their own class's loader so their creators can be found; a
		// null written in their place comes back as null.
		re.local = source.readParcelable(Blog.class.getClassLoader());
		re.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
        return re;
    }

}
