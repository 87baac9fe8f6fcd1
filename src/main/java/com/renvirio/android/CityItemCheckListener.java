/*
 * Toggles a city's checked state in the city list, keeping the row and the activity's cities list
 * in step and capping the selection at maxCount.
 */
package com.renvirio.android;

import com.renvirio.android.model.City;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.CityItemListener;
import com.renvirio.android.view.CityItemView;

class CityItemCheckListener implements CityItemListener {
	final CityListActivity cityListActivity;

	CityItemCheckListener(CityListActivity citylistactivity) {
		cityListActivity = citylistactivity;
	}

	@Override
	public void onCityItemClick(CityItemView cityitemview, City city) {
		if (cityitemview.isChecked()) {
			cityitemview.setCityChecked(false);
			cityListActivity.cities.remove(city);
		} else if (cityListActivity.cities.size() < cityListActivity.maxCount) {
			cityitemview.setCityChecked(true);
			if (!cityListActivity.cities.contains(city))
				cityListActivity.cities.add(city);
		} else {
			MessageHelper.getInstance().showToast(cityListActivity.getString(
					R.string.Cities_chosen_Tripesters_go, cityListActivity.maxCount));
		}
		cityListActivity.cityAdapter.notifyDataSetChanged();
	}
}
