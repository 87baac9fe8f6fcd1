/*
 * Searches questions by keyword and country, one page at a time, on a worker thread. It passes the
 * SearchQuestionList, or null if the request throws IOException, to the listener after the task
 * completes.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchQuestionList;

import java.io.IOException;

public class SearchQuestionTask extends AsyncTask<Void, Void, SearchQuestionList> {

    private Context context;

    private Country country;

    private String keyword;

    /**
     * The constructor always assigns this, so the initial 1 never survives construction.
     */
    private int page = 1;

    private SearchQuestionListener listener;

    public SearchQuestionTask(Context context, Country country, String keyword, int page,
            SearchQuestionListener listener) {
        super();
        this.context = context;
        this.country = country;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected SearchQuestionList doInBackground(Void... params) {
        return fetchSearchQuestions(params);
    }

    @Override
    protected void onPostExecute(SearchQuestionList result) {
        deliverResult(result);
    }

    protected SearchQuestionList fetchSearchQuestions(Void... params) {
        try {
            // Country, keyword and page are passed in this order; country is dereferenced first,
            // so it must be non-null.
            return RenvirioApi
                    .searchQuestions(context, country.getCountryNameCn(), keyword, page);
        } catch (IOException e) {
            // The stack trace is printed, and the null return below reaches the listener.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(SearchQuestionList result) {
        if (listener != null) {
            // A null listener silently drops the results.
            listener.onSearchQuestionLoaded(result);
        }
    }

}
