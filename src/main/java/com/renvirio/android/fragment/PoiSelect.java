/*
 * Defines the calls a point-of-interest picker offers: a click listener, the selected points, a
 * maximum count, country, city and style filters, and a reload that starts the list again.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Poi;
import com.renvirio.android.view.OnPoiItemSelectedListener;

import java.util.List;

public interface PoiSelect {

    void setOnPoiClickListener(OnPoiItemSelectedListener listener);

    void setSelectedPois(List<Poi> pois);

    /**
     * This both replaces the selection and asks the list to redraw it.
     */
    void notifyData(List<Poi> pois);

    void setMaxCount(int maxCount);

    void setCountry(Country country);

    void setCity(City city);

    void setStyle(Poi.Style style);

    void reload();
}
