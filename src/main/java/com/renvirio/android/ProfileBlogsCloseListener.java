/*
 * Closes ProfileBlogsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileBlogsCloseListener implements View.OnClickListener {

    final ProfileBlogsActivity activity;

    ProfileBlogsCloseListener(ProfileBlogsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
