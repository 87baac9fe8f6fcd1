/*
 * Handles the search bar of the place search screen. A submit with empty text shows a toast;
 * otherwise the list view runs the search itself. Back closes the screen, and text changes are
 * ignored.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.SearchBarCallback;

class SearchPoiBarListener implements SearchBarCallback {

    final SearchPoiActivity activity;

    SearchPoiBarListener(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(View v, String text) {
    }

    @Override
    public void onSearchSubmit(View v, String text) {
        // Checks the bar's own text, not the text argument passed in.
        if (TextUtils.isEmpty(activity.searchBar.getSearchText())) {
            MessageHelper.getInstance().showToast(
                    R.string.msg_empty_search_input);
        } else {
            activity.listView.search();
        }
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }

}
