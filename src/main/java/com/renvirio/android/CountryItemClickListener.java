/*
 * Handles a tap on a recommended country: logs the choice for analytics with the logged-in user,
 * then either returns it as the result or goes on to choose it.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AnalyticsEvents;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

	final CountryRecommandActivity countryRecommandActivity;

	CountryItemClickListener(CountryRecommandActivity countryrecommandactivity) {
		countryRecommandActivity = countryrecommandactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Country country2 = countryRecommandActivity.adapter.getCountry(i);
		AnalyticsEvents.trackSelectCountry(countryRecommandActivity,
				LoginUser.getUser(countryRecommandActivity), country2);
		// type 3 returns the country to the caller; every other type goes through chooseCountry.
		if (countryRecommandActivity.type == 3)
			countryRecommandActivity.returnResult(country2);
		else
			countryRecommandActivity.chooseCountry(country2);
	}
}
