/*
 * Receives a page of blog search results. It clears the activity's loading flag, hides the spinner
 * and lets the message helper show the page in the list view.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchBlogList;
import com.renvirio.android.task.SearchBlogListener;
import com.renvirio.android.util.MessageHelper;

class SearchBlogResultCallback implements SearchBlogListener {

    final SearchBlogSelectActivity activity;

    SearchBlogResultCallback(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchBlogLoaded(SearchBlogList result) {
        activity.loading = false;

        activity.hideLoading();

        MessageHelper.getInstance().show(activity.listView, result);
    }

}
