/*
 * Closes ProfileActivity on any click by calling finish; the view is ignored.
 */
package com.renvirio.android;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileCloseClickListener(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
