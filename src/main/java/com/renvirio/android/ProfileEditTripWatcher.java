/*
 * Refreshes the trip count text after each edit of the trip box. The text comes from the hint
 * AppUtils builds from the box's current text and a limit of 70.
 */
package com.renvirio.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvirio.android.util.AppUtils;

/**
 * Keeps the trip count hint in step with the trip box (70 characters at most).
 */
class ProfileEditTripWatcher implements TextWatcher {

    final ProfileEditActivity activity;

    ProfileEditTripWatcher(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The 70 is a literal passed on each call; it has to match the limit stated for the trip
        // box.
        activity.tripCountText.setText(AppUtils.buildCountHint(activity, s, 70));
    }
}
