/*
 * Lets an ObservableScrollView report each offset change, with old and new positions, and when
 * scrolling starts.
 */
package com.renvirio.android.view;

public interface OnScrollChangedListener {

    void onScrolled(ObservableScrollView scrollView, int left, int top, int oldLeft, int oldTop);

    void onScrollStart(ObservableScrollView scrollView);
}
