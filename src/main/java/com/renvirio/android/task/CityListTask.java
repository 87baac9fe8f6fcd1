/*
 * Loads the CityList for one countryCode through RenvirioApi.getCities off the main thread. It
 * then gives the list to the listener, if one is set.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.CityList;

import java.io.IOException;

public class CityListTask extends AsyncTask<Void, Void, CityList> {

    private Context context;

    private CityListListener listener;

    private String countryCode;

    public CityListTask(Context context, String countryCode, CityListListener listener) {
        this.context = context;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    @Override
    protected CityList doInBackground(Void... params) {

        CityList result = null;

        try {
            result = RenvirioApi.getCities(context, countryCode);
        } catch (IOException e) {
            // The exception is only printed, and null reaches the listener, so callers must handle
            // a null list.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(CityList result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
