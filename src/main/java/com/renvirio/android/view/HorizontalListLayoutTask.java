/*
 * Runnable that asks the list view for a new layout when run, so a relayout can be queued anywhere
 * a Runnable is accepted.
 */
package com.renvirio.android.view;

class HorizontalListLayoutTask implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutTask(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
