/*
 * Gives a ViewPager the page views that the activity has already built, adding and removing those
 * same view objects instead of creating new ones.
 */
package com.renvirio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over the guide pages that GuideViewActivity inflates.
 */
class GuidePagerAdapter extends PagerAdapter
{
    final GuideViewActivity activity;

    GuidePagerAdapter(GuideViewActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public int getCount()
    {
        // The count follows the activity's list at the time of the call.
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View page = activity.pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Detaches the view from the pager only; it stays in the activity's list and is added
        // again when needed.
        container.removeView((View) object);
    }
}
