/*
 * Receives city lists for CitySelectActivity from the database and from the network, storing them
 * in its cities field and redrawing through refreshCities.
 */
package com.renvirio.android;

import com.renvirio.android.model.City;
import com.renvirio.android.model.CityList;
import com.renvirio.android.center.CityCenter;
import com.renvirio.android.util.MessageHelper;

import java.util.List;

class CitySelectLoadCallback implements CityCenter.CityListListener {
	final CitySelectActivity citySelectActivity;

	CitySelectLoadCallback(CitySelectActivity citySelectActivity1) {
		citySelectActivity = citySelectActivity1;
	}

	@Override
	public void onDatabaseResult(List<City> list) {
		// An empty database result is ignored, leaving the loading view shown.
		if (!list.isEmpty()) {
			citySelectActivity.hideLoading();
			citySelectActivity.cities = list;
			citySelectActivity.refreshCities();
		}
	}

	@Override
	public void onNetResult(CityList cityList) {
		// The network reply always hides loading; its list replaces cities only when checkResult
		// accepts it.
		citySelectActivity.hideLoading();
		if (MessageHelper.getInstance().checkResult(cityList)) {
			citySelectActivity.cities = cityList.getList();
			citySelectActivity.refreshCities();
		}
	}

}
