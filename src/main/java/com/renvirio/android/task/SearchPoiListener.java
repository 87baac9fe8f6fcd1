/*
 * Callback that receives SearchPoiTask's SearchPoiList, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.SearchPoiList;

public interface SearchPoiListener {
    public void onSearchPoiLoaded(SearchPoiList list);
}
