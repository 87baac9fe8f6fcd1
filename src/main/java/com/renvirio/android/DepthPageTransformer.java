package com.renvirio.android;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that fades, shrinks and holds in place each page to the right of the current
 * one, so the next page seems to rise from behind it.
 */
class DepthPageTransformer implements ViewPager.PageTransformer {
    private final float scaleDelta;

    public DepthPageTransformer(float delta) {
        // This is the amount of scale lost at one full page away: delta 0.75 gives 0.25, so a page
        // at position 1 is drawn at scale 0.75.
        scaleDelta = 1.0f - delta;
    }

    @Override
    public void transformPage(View view, float position) {
        // Pages at negative positions, to the left of the current one, are not changed here and
        // slide away normally.
        if (position >= 0) {
            // [0,+Infinity]
            // 往右滑动
            int width = view.getWidth();

            float scale = 1 - scaleDelta * position;
            float alpha = 1 - position;

            view.setAlpha(alpha);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // This equals -width * position and cancels the pager's own offset; for example,
            // position 0.5 on a 400px page gives alpha 0.5, scale 0.875 with delta 0.75, and
            // translation -200.
            view.setTranslationX(width * (1 - position) - width);
        }
    }
}
