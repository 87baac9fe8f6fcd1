/*
 * Cancel finishes the country screen without setting a result, so the caller receives the default
 * RESULT_CANCELED.
 */
package com.renvirio.android;

import android.view.View;

class CountryRecommandCancelListener implements View.OnClickListener {
	final CountryRecommandActivity countryRecommandActivity;

	CountryRecommandCancelListener(CountryRecommandActivity countryrecommandactivity) {
		countryRecommandActivity = countryrecommandactivity;
	}

	public void onClick(View view) {
		countryRecommandActivity.finish();
	}
}
