/*
 * A category that a question or post is filed under, passed through a Parcel in the order
 * TagCreator reads: the id, then the two names.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category a question or post is filed under, named in Chinese and English.
 */
public class Tag implements Parcelable {

    int id;
    String category_cn;
    String category_en;

    public static final Parcelable.Creator<Tag> CREATOR = new TagCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as TagCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(category_cn);
        dest.writeString(category_en);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryCn() {
        return category_cn;
    }

    public void setCategoryCn(String categoryCn) {
        category_cn = categoryCn;
    }

    public String getCategoryEn() {
        return category_en;
    }

    public void setCategoryEn(String categoryEn) {
        category_en = categoryEn;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Tag) {
            // Only the id is compared, so two tags with the same id but different names are equal;
            // this lets contains and remove on a list find a tag built from another server answer.
            return id == ((Tag) o).id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which is consistent with equals; e.g. id 12 hashes to 12.
        return id;
    }
}
