/*
 * A click opens the gender choice dialog on ProfileEditActivity; the view that was clicked is
 * ignored.
 */
package com.renvirio.android;

import android.view.View;

class ProfileEditClickListener implements View.OnClickListener {

    final ProfileEditActivity activity;

    ProfileEditClickListener(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGenderDialog();
    }

}
