/*
 * Orders cities by the first character of their pinyin, or of their English name when the
 * adapter's usePinyin is off.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.City;

import java.util.Comparator;

class CityComparator implements Comparator {
    
    final CityListAdapter adapter;

    CityComparator(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCities((City) lhs, (City) rhs);
    }

    public int compareCities(City lhs, City rhs) {
        // Only first characters are compared: 'B' against 'C' gives 66 - 67 = -1. Cities sharing
        // an initial return 0 and keep their input order, since Collections.sort is stable.
        return adapter.usePinyin ? lhs.getPinyin().charAt(0)
                - rhs.getPinyin().charAt(0) : lhs.getCityNameEn()
                .charAt(0) - rhs.getCityNameEn().charAt(0);
    }
}
