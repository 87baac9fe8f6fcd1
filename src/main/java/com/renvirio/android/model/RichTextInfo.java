/*
 * A paragraph item of a post body, the only kind whose content is written into the body text
 * itself instead of referenced by id. Its single value is also its whole Parcel body.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paragraph of a post.
 */
public class RichTextInfo extends RichInfo {

    String value;

    public static final Parcelable.Creator<RichTextInfo> CREATOR = new RichTextInfoCreator();

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same order as RichTextInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as null and read back as null.
        dest.writeString(value);
    }

    @Override
    protected void read(Parcel source) {
        value = source.readString();
    }
}
