/*
 * Rebuilds composers from a Parcel: the leading int picks the concrete class through
 * ComposerFactory, then that composer reads its own fields from the rest of the parcel.
 */
package com.renvirio.android.composer;

import android.os.Parcel;
import android.os.Parcelable;

class ComposerCreator implements Parcelable.Creator {

    @Override
    public BaseComposer createFromParcel(Parcel parcel) {
        return createComposer(parcel);
    }

    @Override
    public BaseComposer[] newArray(int size) {
        return newComposerArray(size);
    }

    public BaseComposer[] newComposerArray(int size) {
        return new BaseComposer[size];
    }

    public BaseComposer createComposer(Parcel parcel) {
        BaseComposer composer = ComposerFactory.createComposer(parcel.readInt());

        composer.readFields(parcel);

        return composer;
    }

}
