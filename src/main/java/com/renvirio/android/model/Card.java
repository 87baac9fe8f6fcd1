/*
 * Holds a card's id, title and picture and carries them in a Parcel; its Creator rebuilds a card
 * by reading the three strings in the order writeToParcel writes them, and equality uses id alone.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A card that can be attached to an answer. Two cards are the same when their ids are.
 */
public class Card implements Parcelable {

    /**
     * The kinds of card; the value is what the server files a card under.
     */
    public enum Type {
        /**
         * Each constant carries a fixed number that getValue returns; EXPERIENCE's is 1.
         */
        EXPERIENCE(1);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String id;
    private String title;
    private String pic;

    /**
     * The reads here must follow writeToParcel exactly (id, title, pic); reordering one side alone
     * swaps the fields of every copied card.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            Card card = new Card();
            card.id = source.readString();
            card.title = source.readString();
            card.pic = source.readString();
            return card;
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(pic);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public boolean equals(Object o) {
        // Two cards with null ids count as equal; title and pic never take part.
        if (o instanceof Card) {
            return TextUtils.equals(id, ((Card) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
