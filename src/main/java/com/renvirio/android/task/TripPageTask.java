/*
 * Calls RenvirioApi.getUserTrips with keyword and page. doInBackground runs fetchTripPage on a
 * worker thread, and onPostExecute gives its value to deliverTripPage on the UI thread, which
 * notifies the TripPageListener if one was given. A new instance is needed for each page, since an
 * AsyncTask executes once.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.TripList;

import java.io.IOException;

/**
 * Loads one page of a user's trips off the UI thread, then passes it to the listener on the UI
 * thread.
 */
public class TripPageTask extends AsyncTask<Void, Void, TripList> {

    private Context context;

    private String keyword;

    /**
     * Sent unchanged; the constructor always replaces the initial 1.
     */
    private int page = 1;

    private TripPageListener listener;

    public TripPageTask(Context context,
            String keyword,
            int page,
            TripPageListener listener) {
        this.context = context;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected TripList doInBackground(Void... params) {

        return fetchTripPage(params);
    }

    protected TripList fetchTripPage(Void... params) {

        TripList list = null;
        try {
            list = RenvirioApi.getUserTrips(context, keyword, page);
        } catch (IOException e) {
            // The exception is printed and swallowed, leaving null for the listener.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(TripList result) {

        deliverTripPage(result);
    }

    protected void deliverTripPage(TripList result) {
        if (listener != null) {
            listener.onTripPageLoaded(result);
        }
    }

}
