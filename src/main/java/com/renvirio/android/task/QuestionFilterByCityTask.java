/*
 * Fetches one page of questions filtered by a city string for a given country, off the UI thread.
 * The constructor captures every request argument, doInBackground calls
 * RenvirioApi.filterQuestionsByCity, and onPostExecute hands the QuestionList to the optional
 * listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class QuestionFilterByCityTask extends AsyncTask<Void, Void, QuestionList> {

    private Context mContext;
    private Country mCountry;
    private String mFilteredCities;
    private QuestionFilterByCityTaskResult mTaskResult;

    /**
     * Page sent with the request. The constructor always overwrites this default, so the request
     * uses the caller's value.
     */
    private int page = 1;

    public QuestionFilterByCityTask(Context context, Country mCountry,
            String filteredCities, int page, QuestionFilterByCityTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mCountry = mCountry;
        this.mFilteredCities = filteredCities;
        this.page = page;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        // Stays null if the request throws IOException, so the listener then receives null.
        QuestionList questionList = null;
        try {
            questionList = RenvirioApi.filterQuestionsByCity(mContext,
                    mCountry.getCountryNameCn(),
                    mFilteredCities,
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questionList;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface QuestionFilterByCityTaskResult {
        void onTaskResult(QuestionList result);
    }
}
