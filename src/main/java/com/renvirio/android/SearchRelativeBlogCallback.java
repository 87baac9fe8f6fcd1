/*
 * Handles loaded blog search results for SearchRelativeActivity: clears its loading flag, hides
 * the loading indicator and hands the list to MessageHelper, which fills the activity's list view.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchBlogList;
import com.renvirio.android.task.SearchBlogListener;
import com.renvirio.android.util.MessageHelper;

class SearchRelativeBlogCallback implements SearchBlogListener {

    final SearchRelativeActivity activity;

    SearchRelativeBlogCallback(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchBlogLoaded(SearchBlogList list) {
        activity.loading = false;
        activity.hideLoading();
        MessageHelper.getInstance().showSearchBlogs(activity.listView, list);
    }
}
