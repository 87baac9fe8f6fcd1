/*
 * On click, opens the profile edit screen through AppUtils, with ProfileDetailActivity as the
 * context; the clicked view plays no part.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class ProfileDetailClickListener implements View.OnClickListener {

    final ProfileDetailActivity activity;

    ProfileDetailClickListener(ProfileDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openProfileEdit(activity);
    }
}
