/*
 * Requests a page of questions through RenvirioApi.getHotQuestions, keyed by the country's
 * getCountryNameCn value and the page number. The call runs in the background, and the
 * QuestionList is passed to a CountryQuestionListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;

import java.io.IOException;

public class CountryQuestionTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;

    private Country country;

    /**
     * No default is set here, so the caller's value is sent as is, with no range check before the
     * request.
     */
    private int page;

    private CountryQuestionListener listener;

    public CountryQuestionTask(Context _context, Country _country,int _page, CountryQuestionListener _listener) {
        this.context = _context;
        this.country = _country;
        this.page = _page;
        this.listener = _listener;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = null;
        try {
            // The country must be non-null, since its name is read here on the worker thread.
            result = RenvirioApi.getHotQuestions(context, country.getCountryNameCn(), page);
        } catch (IOException e) {
            // The failure is only logged, and the listener then receives null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        this.deliver(result);
    }

    protected void deliver(QuestionList result) {
        if (listener != null) {
            listener.onCountryQuestionsLoaded(result);
        }
    }
}
