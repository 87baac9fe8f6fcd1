/*
 * A read-only record of a local service for sale, with a title, a picture, a count and a price. It
 * has no setters, so its private fields are set only from inside the class or by reflection.
 */
package com.renvirio.android.model;

/**
 * A local service offered for sale; prices are in cents of currency.
 */
@Deprecated
public class ServiceRecharge {

    private String title;
    private String pic;
    private int count;
    private int now_price;
    private String currency;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getCount() {
        return count;
    }

    public int getNowPrice() {
        return now_price;
    }

    public String getCurrency() {
        return currency;
    }
}
