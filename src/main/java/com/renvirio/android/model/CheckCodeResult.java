/*
 * Read-only holder: getValue returns value and getPoints the balance, both plain ints that stay 0
 * when unset.
 */
package com.renvirio.android.model;

/**
 * The answer to redeeming a recharge code: the value of the code and the points balance after it.
 */
public class CheckCodeResult extends ResultBean {

    private int value;
    private int points;

    public int getValue() {
        return value;
    }

    public int getPoints() {
        return points;
    }
}
