/*
 * Result bean carrying one ReceivedServiceRecharge in its result field. The getter returns it as
 * is, so the value may be null.
 */
package com.renvirio.android.model;

public class ReceivedServiceRechargeResult extends ResultBean {

    private ReceivedServiceRecharge result;

    public ReceivedServiceRecharge getReceivedServiceRecharge() {
        return result;
    }

    public void setReceivedServiceRecharge(ReceivedServiceRecharge receivedServiceRecharge) {
        this.result = receivedServiceRecharge;
    }

}
