/*
 * Closes ProfileQuestionsActivity on any click by calling finish; the clicked view is not used.
 */
package com.renvirio.android;

import android.view.View;

class ProfileQuestionsCloseListener implements View.OnClickListener {

    final ProfileQuestionsActivity activity;

    ProfileQuestionsCloseListener(ProfileQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
