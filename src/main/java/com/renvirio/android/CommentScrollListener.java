/*
 * Hides the keyboard as soon as the comment list starts moving, whether by drag or fling.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {
    final BlogCommentListActivity activity;

    CommentScrollListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.toggleKeyboard(false);
            // A pending reply target is dropped only when the input box is empty, so a partly
            // typed reply keeps its target after scrolling.
            if (activity.replyTo != null
                    && TextUtils.isEmpty(activity.commentEdit.getText()))
                activity.setReplyTarget(null);
        }
    }

    /**
     * Left empty; only changes of scroll state matter here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

}
