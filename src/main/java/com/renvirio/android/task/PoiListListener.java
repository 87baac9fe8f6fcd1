/*
 * Callback for PoiListTask; receives null when its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.PoiList;

public interface PoiListListener {

    public void onPoisLoaded(PoiList result);

}
