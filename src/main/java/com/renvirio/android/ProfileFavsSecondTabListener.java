/*
 * Clicking the second tab moves the activity's view pager to page 1, the blogs page built by
 * ProfileFavsPagerAdapter.
 */
package com.renvirio.android;

import android.view.View;

class ProfileFavsSecondTabListener implements View.OnClickListener {

    final ProfileFavsActivity activity;

    ProfileFavsSecondTabListener(ProfileFavsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
