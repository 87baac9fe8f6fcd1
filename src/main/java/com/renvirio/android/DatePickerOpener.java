/*
 * Click handler on the add-trip screen that opens a date picker preset to the year, month and day
 * given at construction. StartDateSetListener receives the chosen date.
 */
package com.renvirio.android;

import android.app.DatePickerDialog;
import android.view.View;

class DatePickerOpener implements View.OnClickListener {

	final AddTripActivity activity;
	private final int year;
	private final int month;
	private final int day;

	/**
	 * month goes straight to DatePickerDialog, which counts months from 0 to 11.
	 */
	DatePickerOpener(AddTripActivity addTripActivity, int i, int j, int k) {
		activity = addTripActivity;
		year = i;
		month = j;
		day = k;
	}

	@Override
	public void onClick(View view) {
		DatePickerDialog datepickerdialog = new DatePickerDialog(activity, new StartDateSetListener(this), year,
				month, day);
		// Touching outside the dialog does not dismiss it.
		datepickerdialog.setCanceledOnTouchOutside(false);
		datepickerdialog.show();
	}
}
