/*
 * Handles the main search screen's search bar. An empty submit shows a toast; any other submit
 * resets the result list and runs a new search. Back closes the screen, and text changes are
 * ignored.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.SearchBarCallback;

class SearchBarListener implements SearchBarCallback {

    final SearchActivity activity;

    SearchBarListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(View v, String text) {
    }

    @Override
    public void onSearchSubmit(View v, String text) {
        // Reads the bar's current text rather than the text argument passed in.
        if (TextUtils.isEmpty(this.activity.searchBar.getSearchText())) {
            MessageHelper.getInstance().showToast(
                    R.string.msg_empty_search_input);
        } else {
            this.activity.listView.reset();
            this.activity.search();
        }
    }

    @Override
    public void onBackClick(View v) {
        this.activity.finish();
    }

}
