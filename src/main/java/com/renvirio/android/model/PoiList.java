/*
 * Exposes the Poi list held in result; getList substitutes a new empty list when result is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class PoiList extends ListBean<Poi> {

    private List<Poi> result;

    @Override
    public List<Poi> getList() {
        if (result == null) {
            return new ArrayList<Poi>();
        } else {
            return result;
        }
    }
}
