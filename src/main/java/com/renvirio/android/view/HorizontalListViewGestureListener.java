/*
 * Translates gestures detected on a HorizontalListView into calls on that list. Down and fling are
 * forwarded to the list's own handlers, and scrolls update its scroll state and offset. Taps and
 * long presses are resolved to a child and reported to the list's item listeners. The listener
 * reads and writes the list's package-visible fields directly (nextX, mIsScrollingPerformed,
 * firstAdapterIndex, blockTouchAction), so those fields are state shared with the list.
 */
package com.renvirio.android.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Marks a drag in progress and releases any pressed child, so a scroll does not leave an
        // item drawn as pressed.
        listView.mIsScrollingPerformed = true;

        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);

        listView.releasePressedChild();

        // distanceX is the movement since the previous scroll event and is positive when the
        // finger moves left, so nextX grows as content moves left. The offset is then applied and
        // a layout requested to place the children at it.
        listView.nextX += (int) distanceX;
        listView.applyScrollDelta(Math.round(distanceX));
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        listView.releasePressedChild();

        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        // Only a non-negative index counts as a hit on a child, and touches are ignored for items
        // while blockTouchAction is set.
        int index = listView.getChildIndexAt((int) e.getX(), (int) e.getY());

        if (index >= 0 && !listView.blockTouchAction) {
            View child = listView.getChildAt(index);
            // Child indexes count from the first visible child, so adding firstAdapterIndex gives
            // the adapter position; for example, child 2 with a first index of 10 is position 12.
            int itemPosition = listView.firstAdapterIndex + index;
            if (listener != null) {
                listener.onItemClick(listView, child, itemPosition, listView.adapter.getItemId(itemPosition));
                return true;
            }
        }

        // Taps that hit no item, or hit one while no item listener is set, fall through to the
        // plain click listener, and the method then returns false.
        if (listView.clickListener != null && !listView.blockTouchAction) {
            listView.clickListener.onClick(listView);
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        listView.releasePressedChild();
        int index = listView.getChildIndexAt((int) e.getX(), (int) e.getY());

        if (index >= 0 && !listView.blockTouchAction) {
            View child = listView.getChildAt(index);

            AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                int itemPosition = listView.firstAdapterIndex + index;
                // Haptic feedback fires only when the long-click listener reports that it consumed
                // the event.
                if (listener.onItemLongClick(listView, child, itemPosition, listView.adapter.getItemId(itemPosition))) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }

            }
        }
    }
}
