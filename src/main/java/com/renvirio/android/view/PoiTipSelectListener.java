/*
 * Receives a PoiTipView's selection together with the Poi it shows.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Poi;

public interface PoiTipSelectListener {

	void onPoiSelected(PoiTipView poiTipView, Poi poi);

}
