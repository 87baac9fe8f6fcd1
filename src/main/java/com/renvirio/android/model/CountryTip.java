/*
 * Adds a read-only tip text to Country, inheriting its id-only equality, fields and parcel code
 * unchanged.
 */
package com.renvirio.android.model;

/**
 * The tip shown on the home screen for one country (AppInfo's country_tip); it finds its country
 * through Country's equals.
 */
public class CountryTip extends Country {

    private String tip;

    public String getTip() {
        return tip;
    }
}
