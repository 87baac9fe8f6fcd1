/*
 * Removes a row dropped out of the drag-sort list from the composer at index pos + 1, then reloads
 * the list.
 */
package com.renvirio.android;

import com.mobeta.android.dslv.DragSortListView.RemoveListener;

class SendBlogRemoveListener implements RemoveListener {

    final SendBlogActivity activity;

    SendBlogRemoveListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove(int pos) {
        activity.composer.removeRichInfo(pos + 1);
        activity.reloadItems(true);
    }

}
