/*
 * Receives a PoiSelectView's pick of a Poi or its clearing.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Poi;

public interface PoiSelectListener {

	void onPoiSelected(Poi poi);

	void onPoiCleared();

}
