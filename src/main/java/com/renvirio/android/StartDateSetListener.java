/*
 * Stores the picked date on the activity reached through the host's activity field, both as
 * startTime in milliseconds and as formatted text in startDateText.
 */
package com.renvirio.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerOpener host;

    StartDateSetListener(DatePickerOpener host) {
        super();
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Months are zero-based, with 0 for January, and the time is set to 00:00:00 in the
        // default time zone.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

        host.activity.startTime = calendar.getTime().getTime();
        host.activity.startDateText.setText(host.activity.formatDate(year, monthOfYear, dayOfMonth));
    }
}
