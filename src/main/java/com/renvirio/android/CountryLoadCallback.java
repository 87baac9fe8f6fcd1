/*
 * Fills CountryRecommandActivity's countries from the database or the network and refreshes its
 * adapter.
 */
package com.renvirio.android;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.CountryList;
import com.renvirio.android.center.CountryCenter;
import com.renvirio.android.util.MessageHelper;

import java.util.List;

class CountryLoadCallback implements CountryCenter.CountryListListener {

	final CountryRecommandActivity countryRecommandActivity;

	CountryLoadCallback(CountryRecommandActivity countryrecommandactivity) {
		countryRecommandActivity = countryrecommandactivity;
	}

	@Override
	public void onDatabaseResult(List<Country> list) {
		// An empty database list is skipped, so the loading view stays shown.
		if (!list.isEmpty()) {
			countryRecommandActivity.hideLoading();
			countryRecommandActivity.countries = list;
			countryRecommandActivity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResult(CountryList countryList) {
		// The network reply always hides loading; when checkResult rejects it, the current list
		// stays.
		countryRecommandActivity.hideLoading();
		if (MessageHelper.getInstance().checkResult(countryList)) {
			countryRecommandActivity.countries = countryList.getList();
			countryRecommandActivity.adapter.notifyDataSetChanged();
		}
	}

}
