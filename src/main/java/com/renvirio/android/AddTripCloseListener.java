/*
 * Click handler that closes the add-trip screen by finishing the activity it was built with.
 */
package com.renvirio.android;

import android.view.View;

class AddTripCloseListener implements View.OnClickListener
{
    final AddTripActivity activity;

    AddTripCloseListener(AddTripActivity addTripActivity)
    {
        activity = addTripActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
