/*
 * Reports each scroll of the page to a registered OnScrollPercent, giving the new top offset and
 * whether the view's bottom edge has reached the end of the content. Until setOnScrollPercent is
 * called, or after it is given null, scroll changes reach no listener.
 */
package com.renvirio.tripp.tripview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its OnScrollPercent how far the page is scrolled and whether its end is
 * in sight.
 */
public class ScrollListenWebView extends WebView {

    private OnScrollPercent onScrollPercent;

    public ScrollListenWebView(Context context) {
        super(context);
    }

    public ScrollListenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollPercent(OnScrollPercent onScrollPercent) {
        this.onScrollPercent = onScrollPercent;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollPercent != null) {
            // getContentHeight() is scaled by getScale() to get pixels, and 1 px of slack absorbs
            // rounding. Example: content 1000 at scale 2.0 is 2000 px; with a height of 800 and t
            // of 1199 the gap is 1, so isToBottom is true.
            boolean isToBottom = getContentHeight() * getScale() - (getHeight() + t) <= 1;
            // The second argument is the raw top offset t in pixels.
            onScrollPercent.sendScrollStatus(isToBottom, t);
        }
    }

    public interface OnScrollPercent {
        void sendScrollStatus(boolean isToBottom, int scroll);
    }
}
