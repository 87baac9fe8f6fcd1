/*
 * Handles a choice in the gender dialog by writing the matching gender text into the edit screen's
 * gender field.
 */
package com.renvirio.android;

import android.content.DialogInterface;

import com.renvirio.android.model.Gender;

class ProfileEditGenderListener implements DialogInterface.OnClickListener {

    final ProfileEditActivity activity;

    ProfileEditGenderListener(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item index 0 maps to MALE and 1 to FEMALE, so the dialog's items must stay in that
        // order; any other index leaves the field unchanged.
        switch (which) {
            case 0:
                activity.genderText.setText(Gender.MALE.getText(activity));
                break;

            case 1:
                activity.genderText.setText(Gender.FEMALE.getText(activity));
                break;

            default:
                break;
        }
    }
}
