/*
 * Mirrors the selected pager page in the title bar: page 0 selects the left title and page 1 the
 * right one, clearing the other each time.
 */
package com.renvirio.android;

import android.support.v4.view.ViewPager;

class ProfileFavsPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProfileFavsActivity activity;

    ProfileFavsPageChangeListener(ProfileFavsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Scroll state and scroll progress are not needed; only the final selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Indexes other than 0 and 1 leave the title bar unchanged.
        if (arg0 == 0) {
            activity.titleBar.setTitleLeftSelected(true);
            activity.titleBar.setTitleRightSelected(false);
        }
        else if (arg0 == 1) {
            activity.titleBar.setTitleLeftSelected(false);
            activity.titleBar.setTitleRightSelected(true);
        }
    }

}
