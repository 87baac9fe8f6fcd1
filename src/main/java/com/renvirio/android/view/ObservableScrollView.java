/*
 * Scroll view that forwards two events to one optional listener: a touch-down, before the normal
 * touch handling runs, and every change of scroll offset.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the user starts a scroll and every time the scroll
 * offset changes.
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts as a start, so scrolling that continues after the finger lifts
        // reports through onScrolled alone.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && scrollViewListener != null) {
            scrollViewListener.onScrollStart(this);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs for scrolls made in code as well as for touches.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
