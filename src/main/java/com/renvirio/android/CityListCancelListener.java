/*
 * Cancel closes the city list with result code 0, which is Activity.RESULT_CANCELED, and no data.
 */
package com.renvirio.android;

import android.view.View;

class CityListCancelListener implements View.OnClickListener {
	final CityListActivity cityListActivity;

	CityListCancelListener(CityListActivity citylistactivity) {
		cityListActivity = citylistactivity;
	}

	public void onClick(View view) {
		cityListActivity.setResult(0);
		cityListActivity.finish();
	}
}
