/*
 * Runs a keyword search scoped to one country through RenvirioApi.searchAll in the background and
 * returns the SearchResult to a CountrySearchCallback on the UI thread. Unlike the paged tasks it
 * takes no page number. It is declared with Integer progress but never publishes any.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CountrySearchTask extends AsyncTask<Void, Integer, SearchResult> {

	private Context context;

	private Country country;

	private String keyword;

	private CountrySearchCallback callback;

	public CountrySearchTask(Context context, Country country,
			String keyword, CountrySearchCallback callback) {
		
		this.context = context;
		this.country = country;
		this.keyword = keyword;
		
		this.callback = callback;
	}
	
    @Override
    protected SearchResult doInBackground(Void... params) {
        SearchResult result = searchCountry(params);
        return result;
    }

	protected SearchResult searchCountry(Void... params) {

		SearchResult searchResult = null;
		try {
			searchResult = RenvirioApi.searchAll(context,
					country.getCountryNameCn(), keyword);

		} catch (IOException e) {
			// The exception is only printed. searchResult stays null, and that null is what the
			// callback gets.
			e.printStackTrace();
		}

		return searchResult;

	}

	@Override
	protected void onPostExecute(SearchResult result) {
		deliverResult(result);
	}

	protected void deliverResult(SearchResult result) {
		if( callback != null ) {
			callback.onResult(result);
		}
	}

}
