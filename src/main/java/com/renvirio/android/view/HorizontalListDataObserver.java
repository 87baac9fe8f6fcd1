/*
 * Relays adapter change events to a HorizontalListView: it sets the list's data flags, clears
 * touch state, and asks for a redraw and a relayout.
 */
package com.renvirio.android.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    } 

    @Override
    public void onChanged() {
        // A change keeps the current state but flags it for the next layout pass.
        listView.dataChanged = true;
        listView.dataNotified = false;
        listView.resetTouchState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataNotified = false;
        listView.resetTouchState();
        // Invalidation does not set dataChanged; it calls reset on the list instead.
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
