/*
 * Closes ProfileAnswersActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileAnswersCloseListener implements View.OnClickListener {

    final ProfileAnswersActivity activity;

    ProfileAnswersCloseListener(ProfileAnswersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
