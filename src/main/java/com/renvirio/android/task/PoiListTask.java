/*
 * Fetches a PoiList through RenvirioApi.getPoisByCity from a country, a city, a Poi.Style and a
 * page. doInBackground calls fetchPois on a worker thread, and onPostExecute forwards the value to
 * deliverPois, which notifies the PoiListListener on the UI thread. As with any AsyncTask, an
 * instance executes once, so each page needs a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.PoiList;

import java.io.IOException;

public class PoiListTask extends AsyncTask<Void, Void, PoiList> {

    private Context context;

    private Country country;

    private City city;

    private Poi.Style style;

    private int page = 1;

    private PoiListListener listener;

    public PoiListTask(Context context,
            Country country,
            City city,
            Poi.Style style,
            int page,
            PoiListListener listener) {
        this.context = context;
        this.country = country;
        this.city = city;
        this.style = style;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected PoiList doInBackground(Void... params) {
        return fetchPois(params);
    }

    protected PoiList fetchPois(Void... params) {
        PoiList list = null;
        try {
            // country, city and style are first read here, on the worker thread. If any of them is
            // null, the NullPointerException is not caught by the IOException handler.
            list =
                    RenvirioApi.getPoisByCity(context, country.getCountryNameCn(), city.getCityNameCn(),
                            style.getValue(), page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(PoiList result) {
        deliverPois(result);
    }

    protected void deliverPois(PoiList result) {
        if (listener != null) {
            listener.onPoisLoaded(result);
        }
    }

}
