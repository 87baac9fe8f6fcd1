/*
 * Cancel closes city selection with result code 0, which is Activity.RESULT_CANCELED, and no data.
 */
package com.renvirio.android;

import android.view.View;

class CitySelectCancelListener implements View.OnClickListener {
	final CitySelectActivity citySelectActivity;

	CitySelectCancelListener(CitySelectActivity citySelectActivity1) {
		citySelectActivity = citySelectActivity1;
	}

	public void onClick(View view) {
		citySelectActivity.setResult(0);
		citySelectActivity.finish();
	}
}
