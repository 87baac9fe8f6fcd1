/*
 * Handles the search bar of the blog selection screen. A submit with empty text shows a toast;
 * otherwise the list view runs the search itself. Back closes the screen, and text changes are
 * ignored.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.SearchBarCallback;

class SearchBlogSelectBarListener implements SearchBarCallback {

    final SearchBlogSelectActivity activity;

    SearchBlogSelectBarListener(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(View v, String text) {
    }

    @Override
    public void onSearchSubmit(View v, String text) {
        // Checks the bar's own text, not the text argument. Unlike the main search screen, the
        // list is not reset before searching.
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
