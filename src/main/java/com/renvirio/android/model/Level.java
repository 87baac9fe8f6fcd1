/*
 * Bit flags packed into one int level, where each check masks its own bit. For example, 3 is both
 * pay and translate, while 2 is only translate.
 */
package com.renvirio.android.model;

public class Level {

    public static final int PAY = 1;
    public static final int TRANSLATE = 2;

    public static boolean isPay(int level) {
        return (level & PAY) == PAY;
    }

    public static boolean isTranslate(int level) {
        return (level & TRANSLATE) == TRANSLATE;
    }
}
