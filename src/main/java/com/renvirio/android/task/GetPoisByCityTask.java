/*
 * Fetches one page of points of interest for a country, a city and a style in the background. It
 * delivers the PoiList, or null after an IOException, to a listener on the UI thread. Each model
 * object is reduced to a single value only when the request runs.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.PoiList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetPoisByCityTask extends AsyncTask<Void, Void, PoiList> {

	private Context mContext;
	private Country mCountry;
	private City mCity;
	private Poi.Style mStyle;
	private GetPoisByCityTaskResult mTaskResult;

	private int page = 1;

	public GetPoisByCityTask(Context context, Country country, City city, Poi.Style style, int page, GetPoisByCityTaskResult taskResult) {
		mContext = context;
		mCountry = country;
		mCity = city;
		mStyle = style;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected PoiList doInBackground(Void... params) {
		PoiList poisByCity;
		try {
			// Country, city and style must all be non-null, or a NullPointerException escapes the
			// IOException catch. Country and city go by their ...NameCn values and style by
			// getValue().
			poisByCity = RenvirioApi.getPoisByCity(mContext, mCountry.getCountryNameCn(), mCity.getCityNameCn(),  mStyle.getValue(), page);
		} catch (IOException e) {
			poisByCity = null;
			e.printStackTrace();
		}
		return poisByCity;
	}

	@Override
	protected void onPostExecute(PoiList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetPoisByCityTaskResult {
		void onTaskResult(PoiList result);
	}
}
