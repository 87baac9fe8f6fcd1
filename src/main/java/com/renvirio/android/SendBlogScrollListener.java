/*
 * Hides the keyboard and clears the blog adapter's selection whenever the editor list starts
 * moving.
 */
package com.renvirio.android;

import android.widget.AbsListView;

class SendBlogScrollListener implements AbsListView.OnScrollListener {

    final SendBlogActivity activity;

    SendBlogScrollListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state triggers it, touch scroll or fling; returning to idle does nothing.
        if (scrollState != SCROLL_STATE_IDLE) {
            activity.setKeyboardVisible(false);

            activity.blogAdapter.clearSelection();
        }
    }

    /**
     * Scroll positions are not used, so this stays empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

}
