/*
 * Requests a TripList through RenvirioApi.getGroupTrips with keyword, a country string and page,
 * all fixed by the constructor. doInBackground delegates to fetchTrips on a worker thread, and
 * onPostExecute passes its value to deliverTrips on the UI thread. Each AsyncTask runs once, so
 * the next page needs a new instance.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.TripList;

import java.io.IOException;

/**
 * Loads one page of a group's trips (group id and chat group id) off the UI thread, then passes
 * it to the listener on the UI thread.
 */
public class TripListTask extends AsyncTask<Void, Void, TripList> {

    private Context context;

    private String keyword;

    /**
     * A plain String, passed to the API as given, unlike the Country objects other tasks read.
     */
    private String country;

    private int page = 1;

    private TripListListener listener;

    public TripListTask(Context context,
            String keyword,
            String country,
            int page,
            TripListListener listener) {
        this.context = context;
        this.keyword = keyword;
        this.country = country;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected TripList doInBackground(Void... params) {
        return fetchTrips(params);
    }

    protected TripList fetchTrips(Void... params) {
        TripList result = null;
        try {
            result = RenvirioApi.getGroupTrips(context, keyword, country, page);
        } catch (IOException e) {
            // On IOException only the trace is printed, and the listener gets null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(TripList result) {
        deliverTrips(result);
    }

    protected void deliverTrips(TripList result) {
        if (listener != null) {
            listener.onTripsLoaded(result);
        }
    }

}
