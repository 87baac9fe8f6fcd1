/*
 * Creates a trip on a background thread by turning the chosen country and cities into request
 * values. These go to RenvirioApi.createTrip together with uid, id, groupid, the start and end
 * times and the description. The TripResult, or null if an IOException was thrown, is passed to
 * the listener from onPostExecute on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.TripResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;
import java.util.List;

public class CreateTripTask extends AsyncTask<Void, Void, TripResult> {

	private Context mContext;
	private String uid;
	private String id;
	private String groupid;
	private Country country;
	private List<City> cities;
	private long start_time;
	private long end_time;
	private String desc;

	private CreateTripTaskResult mTaskResult;

	public CreateTripTask(Context context, String uid, String id, String groupid, Country country, List<City> cities,
			long start_time, long end_time, String desc, CreateTripTaskResult taskResult) {

		mContext = context;

		this.uid = uid;
		this.id = id;
		this.groupid = groupid;
		this.country = country;
		this.cities = cities;
		this.start_time = start_time;
		this.end_time = end_time;
		this.desc = desc;

		mTaskResult = taskResult;
	}

	@Override
	protected TripResult doInBackground(Void... arg0) {

		TripResult result = null;

		try {
			// The country is sent by its getCountryNameCn value and the cities as a comma-joined
			// id string. country is dereferenced without a check, so it must be non-null.
			result = RenvirioApi.createTrip(mContext, uid, id, groupid, country.getCountryNameCn(),
					getCitiesString(cities), start_time, end_time, desc);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(TripResult result) {

		mTaskResult.onTaskResult(result);
	}

	/**
	 * Joins the city ids with commas; for example, ids 3, 7 and 12 give "3,7,12". A null or empty
	 * list gives an empty string.
	 */
	private final String getCitiesString(List<City> cities) {
		String citiesStr = "";

		if ((cities != null) && !cities.isEmpty()) {
			StringBuilder sb = new StringBuilder(String.valueOf(cities.get(0).getId()));
			for (int i = 1; i < cities.size(); i++) {
				City city = cities.get(i);
				sb.append(",").append(city.getId());
			}

			citiesStr = sb.toString();
		}

		return citiesStr;
	}

	public interface CreateTripTaskResult {

		public void onTaskResult(TripResult result);
	}
}
