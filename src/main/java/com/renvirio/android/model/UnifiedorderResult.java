/*
 * Result bean holding a single Unifiedorder in result, exposed through a plain getter and setter.
 */
package com.renvirio.android.model;

public class UnifiedorderResult extends ResultBean {

    private Unifiedorder result;

    public Unifiedorder getUnifiedorder() {
        return result;
    }

    public void setUnifiedorder(Unifiedorder unifiedorder) {
        this.result = unifiedorder;
    }
}
