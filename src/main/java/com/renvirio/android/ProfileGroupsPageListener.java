/*
 * When a page is selected, the activity's adapter field is asked to load that page index.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ProfileGroupsPageListener implements PageSelectListener {

    final ProfileGroupsActivity activity;

    ProfileGroupsPageListener(ProfileGroupsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newIndex) {
        activity.adapter.loadPage(newIndex);
    }
}
