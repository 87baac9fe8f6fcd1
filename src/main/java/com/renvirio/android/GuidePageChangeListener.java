/*
 * Writes each newly selected page index into GuideViewActivity's currentPage and ignores scroll
 * events.
 */
package com.renvirio.android;

import android.support.v4.view.ViewPager;

/**
 * Keeps GuideViewActivity's current page, which the fling listener reads, up to date.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuideViewActivity activity;

    GuidePageChangeListener(GuideViewActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Written only on selection, so during a drag the field still holds the last settled page.
        activity.currentPage = position;
    }
}
