/*
 * Exposes the Poi list held in poi, substituting a new empty list when it is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiList extends ListBean<Poi> {
    private List<Poi> poi;

    @Override
    public List<Poi> getList() {
        if (poi == null) {
            return new ArrayList<Poi>();
        } else {
            return poi;
        }
    }
}
