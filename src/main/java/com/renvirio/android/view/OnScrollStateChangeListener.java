/*
 * Receives the new ScrollState value (idle, touch scroll or fling) when a scroll state changes.
 */
package com.renvirio.android.view;

public interface OnScrollStateChangeListener {

    void onScrollStateChanged(ScrollState state);
}
