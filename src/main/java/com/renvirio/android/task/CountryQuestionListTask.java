/*
 * Fetches one page of a country's questions matching a keyword in the background and returns it to
 * a CountryQuestionListCallback. loadCountryQuestions sends the value of getCountryNameCn, the
 * keyword and the page to RenvirioApi.filterHotQuestionsByCity. onPostExecute forwards the result
 * on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CountryQuestionListTask extends AsyncTask<Void, Void, QuestionList> {

    private Context context;
    
    private Country country;
    
    private String keyword;
    
    private int page = 1;

    private CountryQuestionListCallback callback;

    public CountryQuestionListTask(Context context, Country country, String keyword, int page, CountryQuestionListCallback callback) {
        this.context = context;
        this.country = country;
        this.keyword = keyword;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result = loadCountryQuestions(params);
        return result;
    }

    protected QuestionList loadCountryQuestions(Void... params) {
        QuestionList result = null;
        try {
            // country must be non-null. A NullPointerException here escapes, because only
            // IOException is caught and turned into a null result.
            result = RenvirioApi.filterHotQuestionsByCity(context, country.getCountryNameCn(), keyword, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        deliverQuestions(result);
    }
    
    protected void deliverQuestions(QuestionList questions) {
        // A null callback simply drops the result.
        if (callback != null) {
            callback.onQuestions(questions);
        }
    }
}
