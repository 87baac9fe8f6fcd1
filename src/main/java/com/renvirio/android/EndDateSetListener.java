/*
 * Stores the date picked in the end-date dialog on the add-trip activity, both as endTime in
 * milliseconds and as formatted text in endDateText.
 */
package com.renvirio.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddTripDateClickListener host;

    EndDateSetListener(AddTripDateClickListener host) {
        super();
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Months are zero-based here, as in DatePicker, so index 0 is January and 11 is December;
        // hours, minutes and seconds are set to zero.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

        host.activity.endTime = calendar.getTime().getTime();
        host.activity.endDateText.setText(host.activity.formatDate(year, monthOfYear, dayOfMonth));
    }
}
