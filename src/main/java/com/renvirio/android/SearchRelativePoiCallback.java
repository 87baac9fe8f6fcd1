/*
 * Handles loaded POI search results for SearchRelativeActivity: clears its loading flag, hides the
 * loading indicator and hands the list to MessageHelper, which fills the activity's list view.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchPoiList;
import com.renvirio.android.task.SearchPoiListener;
import com.renvirio.android.util.MessageHelper;

class SearchRelativePoiCallback implements SearchPoiListener {

    final SearchRelativeActivity activity;

    SearchRelativePoiCallback(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchPoiLoaded(SearchPoiList list) {
        activity.loading = false;
        activity.hideLoading();
        MessageHelper.getInstance().showSearchPois(activity.listView, list);
    }

}
