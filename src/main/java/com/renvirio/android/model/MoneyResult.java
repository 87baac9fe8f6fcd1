/*
 * Result bean holding two integer amounts, money_inc and money_dec, with plain getters and setters
 * and no computation linking them.
 */
package com.renvirio.android.model;

public class MoneyResult extends ResultBean {

    private int money_inc;

    private int money_dec;

    public int getMoneyInc() {
        return money_inc;
    }

    public void setMoneyInc(int moneyInc) {
        money_inc = moneyInc;
    }

    public int getMoneyDec() {
        return money_dec;
    }

    public void setMoneyDec(int moneyDec) {
        money_dec = moneyDec;
    }

}
