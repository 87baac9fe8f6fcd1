/*
 * Handles the search bar of the related-results screen. An empty submit shows a toast; any other
 * submit resets the list view and has it search again. Back closes the screen, and text changes
 * are ignored.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.SearchBarCallback;

class SearchRelativeBarListener implements SearchBarCallback {

    final SearchRelativeActivity activity;

    SearchRelativeBarListener(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(View v, String text) {
    }

    @Override
    public void onSearchSubmit(View v, String text) {
        // Checks the bar's own text, not the text argument passed in.
        if (TextUtils.isEmpty(this.activity.searchBar.getSearchText())) {
            MessageHelper.getInstance().showToast(
                    R.string.msg_empty_search_input);
        } else {
            this.activity.listView.reset();
            this.activity.listView.search();
        }
    }

    @Override
    public void onBackClick(View v) {
        this.activity.finish();
    }

}
