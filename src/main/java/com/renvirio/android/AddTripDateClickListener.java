/*
 * Opens a date picker dialog on click, preset to the year, month and day given at construction,
 * and hands the picked date to an EndDateSetListener that writes it back to the activity.
 */
package com.renvirio.android;

import android.app.DatePickerDialog;
import android.view.View;

class AddTripDateClickListener implements View.OnClickListener {

    final AddTripActivity activity;

    private final int year;
    private final int month;
    private final int day;

    AddTripDateClickListener(AddTripActivity activity, int year, int month, int day) {
        super();
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new EndDateSetListener(this), year, month, day);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
