/*
 * Exposes the Trip list held in trip_list, substituting a new empty list when that field is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class TripList extends ListBean<Trip> {

    private List<Trip> trip_list;

    @Override
    public List<Trip> getList() {
        if (trip_list == null) {
            return new ArrayList<Trip>();
        } else {
            return trip_list;
        }
    }
}
