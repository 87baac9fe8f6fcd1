/*
 * Three scroll states: idle, touch-driven scrolling and fling. The horizontal list's gesture
 * listener sets touch scroll while dragging.
 */
package com.renvirio.android.view;

public enum ScrollState {
    SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
