/*
 * Maps a user's identity number to a constant and back, with lookups that fall back to NORMAL for
 * numbers or strings they don't know.
 */
package com.renvirio.android.model;

/**
 * What a user is to the app, as the identity number of UserInfo: an ordinary user (NORMAL), an
 * expert on a country (COUNTRY_DAREN) or a travel expert (NORMAL_DAREN). NONE is for what is no
 * user (a group, a push).
 */
public enum Identity {
    NONE(-1),
    NORMAL(0),
    COUNTRY_DAREN(1),
    NORMAL_DAREN(2);

    private final int value;

    private Identity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }

    /**
     * NONE without a user; an unknown number counts as NORMAL.
     */
    public static Identity getFromUser(UserInfo userInfo) {
        // A null user gives NONE before any number is read; a user whose number is -1 also maps to
        // NONE through the loop.
        if (userInfo == null) {
            return NONE;
        }
        for (Identity identity : values()) {
            if (identity.value == userInfo.getIdentity()) {
                return identity;
            }
        }
        return NORMAL;
    }

    /**
     * The identity whose getStringValue is value; an unknown value counts as NORMAL.
     */
    public static Identity getFromStringValue(String value) {
        for (Identity identity : values()) {
            // Compares text, so "1" gives COUNTRY_DAREN but " 1" or null gives NORMAL; null raises
            // no exception because equals is called on the constant's string.
            if (identity.getStringValue().equals(value)) {
                return identity;
            }
        }
        return NORMAL;
    }
}
