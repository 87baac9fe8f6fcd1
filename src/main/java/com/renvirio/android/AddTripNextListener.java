/*
 * Click handler that moves the add-trip screen on by calling selectCities on the activity it was
 * built with.
 */
package com.renvirio.android;

import android.view.View;

class AddTripNextListener implements View.OnClickListener
{
    final AddTripActivity activity;

    AddTripNextListener(AddTripActivity addTripActivity)
    {
        activity = addTripActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.selectCities();
    }
}
