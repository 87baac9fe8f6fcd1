/*
 * Clicking the first tab moves the activity's view pager to page 0, the questions page built by
 * ProfileFavsPagerAdapter.
 */
package com.renvirio.android;

import android.view.View;

class ProfileFavsFirstTabListener implements View.OnClickListener {

    final ProfileFavsActivity activity;

    ProfileFavsFirstTabListener(ProfileFavsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
