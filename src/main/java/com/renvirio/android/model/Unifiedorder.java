/*
 * Holds a single read-only field, out_trade_no, exposed through getOutTradeNo.
 */
package com.renvirio.android.model;

/**
 * A payment order opened for a recharge; out_trade_no is what its state is checked by.
 */
public class Unifiedorder {

    private String out_trade_no;

    public String getOutTradeNo() {
        return out_trade_no;
    }
}
