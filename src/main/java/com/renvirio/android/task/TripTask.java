/*
 * Creates a trip through RenvirioApi.createTrip on a background thread. The call sends the
 * keyword, the country's getCountryNameCn value, the city ids joined into one comma-separated
 * string, the start and end values and the title. The TripResult, or null after an IOException,
 * goes to the listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.TripResult;

import java.io.IOException;
import java.util.List;

public class TripTask extends AsyncTask<Void, Void, TripResult> {

    private Context context;

    private TripListener listener;

    private String userId;

    private String token;

    private String keyword;

    private Country country;

    private List<City> cities;

    private long startDate;

    private long endDate;

    private String title;

    public TripTask(Context context, String userId, String token, String keyword, Country country,
            List<City> cities, long startDate, long endDate, String title, TripListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.keyword = keyword;
        this.country = country;
        this.cities = cities;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected TripResult doInBackground(Void... params) {

        TripResult result = null;

        try {
            // The country must be non-null because getCountryNameCn is called on it. A
            // NullPointerException here is not caught by the IOException handler.
            result = RenvirioApi.createTrip(context, userId, token, keyword, country
                    .getCountryNameCn(), joinCityIds(cities), startDate, endDate, title);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(TripResult result) {
        // The listener is called unguarded and must be set.
        listener.onResult(result);
    }

    /**
     * Joins the ids with commas and no trailing separator. For ids 3, 7 and 9 it yields "3,7,9",
     * and for a null or empty list it yields an empty string.
     */
    private final String joinCityIds(List<City> cities) {
        StringBuilder s = new StringBuilder();

        if (cities != null && !cities.isEmpty()) {
            // The first id is written alone so that each later id can be preceded by a comma.
            s.append(cities.get(0).getId());

            for (int i = 1; i < cities.size(); i++) {
                s.append(",").append(cities.get(i).getId());
            }
        }

        return s.toString();
    }

}
