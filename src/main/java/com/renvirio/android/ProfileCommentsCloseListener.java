/*
 * Closes ProfileCommentsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileCommentsCloseListener implements View.OnClickListener {

    final ProfileCommentsActivity activity;

    ProfileCommentsCloseListener(ProfileCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
