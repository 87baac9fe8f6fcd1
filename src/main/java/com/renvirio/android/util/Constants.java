/*
 * Two selection limits for an answer, both 5, read by other code.
 */
package com.renvirio.android.util;

/**
 * How many cards and products an answer may carry.
 */
public class Constants {

    public static final int CARD_MAX_COUNT = 5;

    public static final int PRODUCT_MAX_COUNT = 5;
}
