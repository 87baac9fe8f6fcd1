/*
 * Closes ProfileFavsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileFavsCloseListener implements View.OnClickListener {

    final ProfileFavsActivity activity;

    ProfileFavsCloseListener(ProfileFavsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
