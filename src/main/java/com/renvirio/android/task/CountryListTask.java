/*
 * Retrieves a CountryList from RenvirioApi.getCurrentCountry in the background. It hands the list,
 * or null after an IOException, to an optional listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.CountryList;

import java.io.IOException;

public class CountryListTask extends AsyncTask<Void, Void, CountryList> {

    private Context context;

    private CountryListListener listener;

    public CountryListTask(Context context, CountryListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected CountryList doInBackground(Void... params) {

        CountryList result = null;

        try {
            result = RenvirioApi.getCurrentCountry(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(CountryList result) {
        // With a null listener the task runs and its result is discarded.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
