/*
 * Shows the answer count that sits outside the question list only while the question row is
 * scrolled out of view.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the answer count in sight: once the question header has scrolled away, the count outside
 * the list shows in place of the one in the list.
 */
class QuestionDetailScrollListener implements AbsListView.OnScrollListener {

    final QuestionDetailActivity activity;

    QuestionDetailScrollListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * This traces firstVisibleItem. A value of 0 means the question row is at the top, so the
     * outside count is GONE. A value of 1 or more, e.g. 3, means the question has scrolled away,
     * so the count becomes VISIBLE.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // row 0 is the question, row 1 the count in the list
        activity.answerNumView.setVisibility(firstVisibleItem >= 1 ? View.VISIBLE : View.GONE);
    }
}
