/*
 * Closes ProfileDetailActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileDetailCloseListener implements View.OnClickListener {

    final ProfileDetailActivity activity;

    ProfileDetailCloseListener(ProfileDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
