/*
 * Finishes ProfileEditActivity on click without calling saveAndFinish, so no save step runs here.
 */
package com.renvirio.android;

import android.view.View;

class ProfileEditCloseListener implements View.OnClickListener {

    final ProfileEditActivity activity;

    ProfileEditCloseListener(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
