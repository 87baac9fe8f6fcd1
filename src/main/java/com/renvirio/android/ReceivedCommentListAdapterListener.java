/*
 * Forwards a page number chosen in the received-comments list to the activity, which loads that
 * page of comments.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ReceivedCommentListAdapterListener implements PageSelectListener {

    final ReceivedCommentListActivity activity;

    ReceivedCommentListAdapterListener(ReceivedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pageNo) {
        this.activity.loadComments(pageNo);
    }

}
