/*
 * Confirm passes the fixed country from Country.getThailaid() to chooseCountry and then finishes
 * the screen.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.Country;

class CountryRecommandConfirmListener implements View.OnClickListener {
	final CountryRecommandActivity countryRecommandActivity;

	CountryRecommandConfirmListener(CountryRecommandActivity countryrecommandactivity) {
		countryRecommandActivity = countryrecommandactivity;
	}

	public void onClick(View view) {
		countryRecommandActivity.chooseCountry(Country.getThailaid());
		countryRecommandActivity.finish();
	}
}
