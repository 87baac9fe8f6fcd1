/*
 * Fetches a page of questions through RenvirioApi.getCountryQuestions in the background, keyed by
 * the country's getCountryNameCn value and the page number. It then delivers the QuestionList to a
 * CountryQuestionPageListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;

import java.io.IOException;

public class CountryQuestionPageTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;

    private Country country;

    private int page = 1;

    private CountryQuestionPageListener listener;

    public CountryQuestionPageTask(Context _context, Country _country, int _page, CountryQuestionPageListener _listener) {
        this.context = _context;
        this.country = _country;
        this.page = _page;
        this.listener = _listener;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {

        QuestionList result = null;
        try {
            // The country must be non-null. getCountryNameCn is called here on the worker thread,
            // and the handler below catches only IOException.
            result = RenvirioApi.getCountryQuestions(context, country.getCountryNameCn(), page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        this.deliver(result);
    }

    /**
     * Skipped when no listener was supplied; a null result from a failed request is still passed
     * through.
     */
    protected void deliver(QuestionList result) {
        if (listener != null) {
            listener.onCountryQuestionPageLoaded(result);
        }
    }
}
