/*
 * Callback that receives the tapped city row and the city bound to it.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.City;

public interface CityItemListener {
    public void onCityItemClick(CityItemView cityItemView, City city);
}
