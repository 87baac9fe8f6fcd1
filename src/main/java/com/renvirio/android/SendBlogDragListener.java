/*
 * Applies a finished drag in the blog editor list to the composer's item order, then reloads.
 */
package com.renvirio.android;

import com.mobeta.android.dslv.DragSortListView.DropListener;

class SendBlogDragListener implements DropListener {

    final SendBlogActivity activity;

    SendBlogDragListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int start, int end) {
        // A drop where the item started moves nothing; otherwise positions shift by one, so
        // dragging row 0 to row 2 moves composer entry 1 to 3.
        if (start != end) {
            activity.composer.moveRichInfo(start + 1, end + 1);
            activity.reloadItems(true);
        }
    }

}
