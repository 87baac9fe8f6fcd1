/*
 * Receives country search results on the main search screen. It clears the searching flag and
 * hides the spinner. It then puts the current search text at the bottom of the list and has the
 * message helper show the results.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchResult;
import com.renvirio.android.task.CountrySearchCallback;
import com.renvirio.android.util.MessageHelper;

class SearchResultCallback implements CountrySearchCallback {

    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SearchResult result) {
        this.activity.searching = false;

        this.activity.hideLoading();

        this.activity.listView.setTextBottom(this.activity.searchBar
                .getSearchText());
        MessageHelper.getInstance().show(this.activity.listView, result);
    }

}
