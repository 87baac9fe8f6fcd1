/*
 * The retry control starts the country picker again through
 * CitySelectActivity.launchCountryPicker.
 */
package com.renvirio.android;

import android.view.View;

class CitySelectRetryListener implements View.OnClickListener {
	final CitySelectActivity citySelectActivity;

	CitySelectRetryListener(CitySelectActivity citySelectActivity1) {
		citySelectActivity = citySelectActivity1;
	}

	public void onClick(View view) {
		citySelectActivity.launchCountryPicker();
	}
}
