/*
 * Runs a combined keyword search scoped to a country via RenvirioApi.searchAll on a background
 * thread and hands the SearchResult to an optional listener on the UI thread. The country is
 * reduced to its getCountryNameCn value before the call.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class SearchAllTask extends AsyncTask<Void, Void, SearchResult> {

    private Context mContext;
    private Country mCountry;
    private String mKeyword;

    private SearchAllTaskResult mTaskResult;

    public SearchAllTask(Context context, Country country, String keyword,
            SearchAllTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mCountry = country;
        this.mKeyword = keyword;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected SearchResult doInBackground(Void... params) {
        SearchResult result = null;
        try {
            // mCountry is dereferenced here on the worker thread, so it must be non-null when the
            // task is executed.
            result = RenvirioApi.searchAll(mContext,
                    mCountry.getCountryNameCn(),
                    mKeyword);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(SearchResult result) {
        // A null SearchResult means the request threw IOException.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface SearchAllTaskResult {
        void onTaskResult(SearchResult result);
    }
}
