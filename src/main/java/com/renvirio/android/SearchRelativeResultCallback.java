/*
 * Receives a page of related question results. It clears the activity's loading flag and hides the
 * spinner. It then puts the current search text at the bottom of the list and has the message
 * helper show the page.
 */
package com.renvirio.android;

import com.renvirio.android.model.SearchQuestionList;
import com.renvirio.android.task.SearchQuestionListener;
import com.renvirio.android.util.MessageHelper;

class SearchRelativeResultCallback implements SearchQuestionListener {

    final SearchRelativeActivity activity;

    SearchRelativeResultCallback(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchQuestionLoaded(SearchQuestionList result) {
        this.activity.loading = false;

        this.activity.hideLoading();

        // The text is read when the results arrive, so it is whatever the bar holds then.
        this.activity.listView.setTextBottom(this.activity.searchBar
                .getSearchText());
        MessageHelper.getInstance().show(this.activity.listView, result);
    }

}
