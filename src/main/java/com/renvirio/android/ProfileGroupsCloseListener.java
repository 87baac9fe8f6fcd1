/*
 * Closes ProfileGroupsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileGroupsCloseListener implements View.OnClickListener {

    final ProfileGroupsActivity activity;

    ProfileGroupsCloseListener(ProfileGroupsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
