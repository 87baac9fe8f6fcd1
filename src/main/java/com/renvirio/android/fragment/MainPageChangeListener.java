/*
 * Keeps the main title bar's two title tabs in step with the pager: page 0 selects the left title
 * and page 1 selects the right.
 */
package com.renvirio.android.fragment;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragment owner;

    MainPageChangeListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    /**
     * Scroll callbacks are required by the interface and have no effect here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each branch sets both titles so that only one stays selected. Any other position leaves
        // them unchanged.
        if (position == 0) {
            owner.titleBar.setTitleLeftSelected(true);
            owner.titleBar.setTitleRightSelected(false);
        } else if (position == 1) {
            owner.titleBar.setTitleLeftSelected(false);
            owner.titleBar.setTitleRightSelected(true);
        }
    }
}
