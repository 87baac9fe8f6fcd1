/*
 * The retry control starts the country picker again through CityListActivity.launchCountryPicker.
 */
package com.renvirio.android;

import android.view.View;

class CityListRetryClickListener implements View.OnClickListener {
	final CityListActivity cityListActivity;

	CityListRetryClickListener(CityListActivity citylistactivity) {
		cityListActivity = citylistactivity;
	}

	public void onClick(View view) {
		cityListActivity.launchCountryPicker();
	}
}
