/*
 * Defines the composer kinds with the int codes used in intents and parcels; fromCode scans the
 * constants and throws IllegalArgumentException for any unmatched code, such as 6 or -1.
 */
package com.renvirio.android.composer;

public enum ComposerType {

    SENT_QUESTION(0), SEND_ANSWER(1), SEND_REANSWER(2), SEND_BLOG(3), EDIT_ANSWER(4), SEND_TOPIC_ANSWER(5);

    final int typeCode;

    ComposerType(int type) {
        this.typeCode = type;
    }

    public int getCode() {
        return typeCode;
    }

    public static ComposerType fromCode(int value) {
        ComposerType[] values = ComposerType.values();
        for (ComposerType type : values) {
            if (type.getCode() == value) {
                return type;
            }
        }

        throw new IllegalArgumentException("value is illegal : value = " + value);
    }

}
