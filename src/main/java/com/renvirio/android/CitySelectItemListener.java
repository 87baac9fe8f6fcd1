/*
 * Ends city selection on the first tap: the activity's country and the tapped city are returned
 * with RESULT_OK and the activity finishes.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.City;
import com.renvirio.android.view.CityItemListener;
import com.renvirio.android.view.CityItemView;

class CitySelectItemListener implements CityItemListener {
	final CitySelectActivity citySelectActivity;

	CitySelectItemListener(CitySelectActivity citySelectActivity1) {
		citySelectActivity = citySelectActivity1;
	}

	@Override
	public void onCityItemClick(CityItemView cityItemView2, City city) {
		// "country" and "city" are the extra keys a caller reads from the result intent.
		Intent rsp = new Intent();
		rsp.putExtra("country", citySelectActivity.country);
		rsp.putExtra("city", city);
		citySelectActivity.setResult(Activity.RESULT_OK, rsp);
		citySelectActivity.finish();
	}
}
