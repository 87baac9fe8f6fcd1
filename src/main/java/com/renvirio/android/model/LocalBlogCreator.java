/*
 * Rebuilds a LocalBlog, which pairs a send composer with a Blog, from a Parcel. Its array and
 * result types are Blog, so the LocalBlog is handed out where a Blog is expected.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.SendBlogComposer;

class LocalBlogCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Blog[] createArray(int size) {
        return new Blog[size];
    }

    public Blog readFromParcel(Parcel source) {
    	LocalBlog re = new LocalBlog();

    	// The composer is cast to SendBlogComposer, so a parcel holding any other composer type
    	// throws ClassCastException here.
    	re.composer = (SendBlogComposer) source.readParcelable(BaseComposer.class.getClassLoader());

    	re.blog = source.readParcelable(Blog.class.getClassLoader());

        return re;
    }

}
