/*
 * Forwards a selected page index to the activity's controller, which is asked to load that page.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ProfileBlogsPageListener implements PageSelectListener {

    final ProfileBlogsActivity activity;

    ProfileBlogsPageListener(ProfileBlogsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newIndex) {
        activity.controller.loadPage(newIndex);
    }

}
