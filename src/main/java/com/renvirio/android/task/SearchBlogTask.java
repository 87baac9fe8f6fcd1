/*
 * Runs a paged blog search for a keyword within one country in the background. It hands the
 * SearchBlogList, or null on IOException, to the listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchBlogList;

import java.io.IOException;

public class SearchBlogTask extends AsyncTask<Void, Void, SearchBlogList> {

    private Context context;

    private Country country;

    private String keyword;

    /**
     * The constructor always overwrites this initial 1 with its page argument.
     */
    private int page = 1;

    private SearchBlogListener listener;

    public SearchBlogTask(Context context, Country country, String keyword, int page,
            SearchBlogListener listener) {
        super();
        this.context = context;
        this.country = country;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected SearchBlogList doInBackground(Void... params) {
        return fetchSearchBlogs(params);
    }

    @Override
    protected void onPostExecute(SearchBlogList result) {
        deliverResult(result);
    }

    protected SearchBlogList fetchSearchBlogs(Void... params) {
        try {
            // The API receives the country's getCountryNameCn value, so country must be non-null;
            // a null country throws on the worker thread.
            return RenvirioApi.searchBlogs(context, country.getCountryNameCn(), keyword, page);
        } catch (IOException e) {
            // The error is printed and execution falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(SearchBlogList result) {
        if (listener != null) {
            // With no listener, the search result is discarded.
            listener.onSearchBlogLoaded(result);
        }
    }

}
