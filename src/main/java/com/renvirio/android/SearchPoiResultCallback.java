/*
 * Receives a page of place search results. It clears the activity's loading flag, hides the
 * spinner and lets the message helper show the page in the list view.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchPoiList;
import com.renvirio.android.task.SearchPoiListener;
import com.renvirio.android.util.MessageHelper;

class SearchPoiResultCallback implements SearchPoiListener {

    final SearchPoiActivity activity;

    SearchPoiResultCallback(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchPoiLoaded(SearchPoiList result) {
        activity.loading = false;

        activity.hideLoading();

        MessageHelper.getInstance().show(activity.listView, result);
    }

}
