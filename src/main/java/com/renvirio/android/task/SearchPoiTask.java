/*
 * Runs a paged POI search for a keyword in a given country off the main thread. It delivers the
 * SearchPoiList, or null when an IOException occurs, to an optional listener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchPoiList;

import java.io.IOException;

public class SearchPoiTask extends AsyncTask<Void, Void, SearchPoiList> {

    private Context context;

    private Country country;

    private String keyword;

    /**
     * This default is always replaced by the page passed to the constructor.
     */
    private int page = 1;

    private SearchPoiListener listener;

    public SearchPoiTask(Context context, Country country, String keyword, int page,
            SearchPoiListener listener) {
        super();
        this.context = context;
        this.country = country;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected SearchPoiList doInBackground(Void... params) {
        return fetchSearchPois(params);
    }

    @Override
    protected void onPostExecute(SearchPoiList result) {
        deliverResult(result);
    }

    protected SearchPoiList fetchSearchPois(Void... params) {
        try {
            // The country name comes from getCountryNameCn, so a null country fails here before
            // any request is sent.
            return RenvirioApi.searchPois(context, country.getCountryNameCn(), keyword, page);
        } catch (IOException e) {
            // Printed rather than logged through TripLog; the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(SearchPoiList result) {
        if (listener != null) {
            // Only runs when a listener was supplied.
            listener.onSearchPoiLoaded(result);
        }
    }

}
