/*
 * Confirms the chosen country and cities: a question composer receives them and submits, otherwise
 * they are returned to the calling activity as its result.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvirio.android.composer.ComposerType;

import java.util.ArrayList;

class CityListConfirmListener implements View.OnClickListener {
	final CityListActivity cityListActivity;

	CityListConfirmListener(CityListActivity citylistactivity) {
		cityListActivity = citylistactivity;
	}

	public void onClick(View view) {
		// Only a composer of type SENT_QUESTION is handed the data; in that branch the activity is
		// not finished here.
		if ((cityListActivity.composer != null)
				&& (cityListActivity.composer.getType() == ComposerType.SENT_QUESTION)) {
			cityListActivity.composer.setCountry(cityListActivity.country);
			cityListActivity.composer.setCities(cityListActivity.cities);
			cityListActivity.composer.submit(cityListActivity);
		} else {
			Intent intent = new Intent();
			intent.putExtra("country", cityListActivity.country);
			// The cities are copied into a new ArrayList because the parcelable list extra takes
			// an ArrayList.
			ArrayList arraylist = new ArrayList();
			arraylist.addAll(cityListActivity.cities);
			intent.putParcelableArrayListExtra("cities", arraylist);
			cityListActivity.setResult(Activity.RESULT_OK, intent);
			cityListActivity.finish();
		}
	}
}
