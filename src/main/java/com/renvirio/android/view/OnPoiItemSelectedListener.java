/*
 * Reports a selection from a PoiItemView, passing both the row view and its bound Poi.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Poi;

public interface OnPoiItemSelectedListener {

    void onPoiItemSelected(PoiItemView poiItem, Poi poi);
}
