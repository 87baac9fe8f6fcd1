/*
 * Takes a loaded page of received blog comments and passes it, with the activity's list view, to
 * the shared message helper to show.
 */
package com.renvirio.android;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.BlogCommentPageListener;
import com.renvirio.android.util.MessageHelper;

class ReceivedCommentListLoadListener implements BlogCommentPageListener {

    final ReceivedCommentListActivity activity;

    ReceivedCommentListLoadListener(ReceivedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogCommentPageLoaded(BlogCommentList result) {
        MessageHelper.getInstance().show(this.activity.listView, result);
    }

}
