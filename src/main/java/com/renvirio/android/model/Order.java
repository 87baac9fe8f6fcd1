package com.renvirio.android.model;

/**
 * An order seen on this device; only its id is kept.
 */
public class Order {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
