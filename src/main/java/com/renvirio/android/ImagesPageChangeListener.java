/*
 * Page change listener for the image pager that reacts only when a page is selected, by updating
 * the counter on the images screen; it ignores scroll events.
 */
package com.renvirio.android;

import android.support.v4.view.ViewPager;

class ImagesPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ImagesActivity activity;

    ImagesPageChangeListener(ImagesActivity imagesActivity)
    {
        activity = imagesActivity;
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
        activity.updateCounter();
    }
}
