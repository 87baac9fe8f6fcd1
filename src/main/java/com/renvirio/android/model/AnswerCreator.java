/*
 * Rebuilds an Answer from a Parcel by reading each field in a fixed sequence, and makes typed
 * Answer arrays for the Parcelable machinery. createFromParcel and newArray only delegate to
 * readAnswer and createAnswerArray.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class AnswerCreator implements Parcelable.Creator<Answer> {
    @Override
    public Answer createFromParcel(Parcel source) {
        return readAnswer(source);
    }

    public Answer[] createAnswerArray(int size) {
        return new Answer[size];
    }

    /**
     * Fields come back in the exact order they were written. Parcel values carry no keys, so
     * reading out of order or skipping one shifts every later value. Each nested object is read
     * with the class loader of its own type.
     */
    public Answer readAnswer(Parcel parcel) {
        Answer answer = new Answer();

        answer.answer_id = parcel.readString();
        answer.detail = parcel.readString();
        answer.Pics = parcel.readParcelable(PicInfo.class.getClassLoader());
        answer.pois = parcel.readArrayList(Poi.class.getClassLoader());
        answer.locals = parcel.readArrayList(Blog.class.getClassLoader());
        answer.created = parcel.readLong();
        answer.like_num = parcel.readInt();
        answer.top = parcel.readInt();
        answer.Question_Info = parcel.readParcelable(Question.class.getClassLoader());
        // The cast fixes the type that readParcelable returns before it reaches setUserInfo.
        answer.setUserInfo((UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader()));
        answer.answer_mode = parcel.readInt();
        // Audio travels as a Serializable rather than a Parcelable and is cast back to AudioInfo.
        answer.audio = (AudioInfo) parcel.readSerializable();
        answer.good_count = parcel.readInt();
        answer.bad_count = parcel.readInt();
        answer.lat = parcel.readString();
        answer.lng = parcel.readString();
        answer.address = parcel.readString();
        answer.mark = parcel.readInt();
        answer.mark_hide = parcel.readInt();
        answer.is_fav = parcel.readInt();
        answer.source = parcel.readParcelable(Source.class.getClassLoader());
        answer.cards = parcel.readArrayList(Card.class.getClassLoader());
        answer.products = parcel.readArrayList(Product.class.getClassLoader());
        answer.hotel_products = parcel.readArrayList(HotelProduct.class.getClassLoader());

        return answer;
    }

    @Override
    public Answer[] newArray(int size) {
        return createAnswerArray(size);
    }
}
