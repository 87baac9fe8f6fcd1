/*
 * Receives city lists for CityListActivity from the database and from the network, storing them in
 * searchResults and redrawing through refreshCities.
 */
package com.renvirio.android;

import com.renvirio.android.model.City;
import com.renvirio.android.model.CityList;
import com.renvirio.android.center.CityCenter;
import com.renvirio.android.util.MessageHelper;

import java.util.List;

class CityListLoadCallback implements CityCenter.CityListListener {
	final CityListActivity cityListActivity;

	CityListLoadCallback(CityListActivity citylistactivity) {
		cityListActivity = citylistactivity;
	}

	@Override
	public void onDatabaseResult(List<City> list) {
		// An empty database result is ignored, leaving the loading view shown.
		if (!list.isEmpty()) {
			cityListActivity.hideLoading();
			cityListActivity.searchResults = list;
			cityListActivity.refreshCities();
		}
	}

	@Override
	public void onNetResult(CityList list) {
		// The network reply always hides loading; its list is applied only when checkResult
		// accepts it.
		cityListActivity.hideLoading();
		if (MessageHelper.getInstance().checkResult(list)) {
			cityListActivity.searchResults = list.getList();
			cityListActivity.refreshCities();
		}
	}

}
