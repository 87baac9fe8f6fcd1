/*
 * Server answer to adding a trip, carrying the saved trip in result alongside the retcode and
 * message.
 */
package com.renvirio.android.model;

/**
 * The answer to adding a trip: the trip as saved (result).
 */
public class TripResult extends ResultBean {

    private Trip result;

    public Trip getTrip() {
        return result;
    }
}
