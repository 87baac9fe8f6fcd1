/*
 * Loads one page of hot questions for a country, narrowed by a cities string, through
 * RenvirioApi.filterHotQuestionsByCity on a background thread. It delivers the QuestionList to the
 * QuestionFilterByCityHotTaskResult callback on the UI thread. An IOException is printed and
 * delivered as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 获取问题列表
 */
public class QuestionFilterByCityHotTask extends AsyncTask<Void, Void, QuestionList> {

    /**
     * Passed to the API unchanged as a single String, and this class neither splits nor checks it.
     */
    private String mFilteredCities;
    /**
     * Must be non-null, because getCountryNameCn is called on it in doInBackground, where only
     * IOException is caught.
     */
    private Country mCountry;
    private int page = 1;
    private Context mContext;
    private QuestionFilterByCityHotTaskResult mTaskResult;

    public QuestionFilterByCityHotTask(Context context, Country country, String filteredCities, int page, QuestionFilterByCityHotTaskResult taskResult) {
        mContext = context;
        mCountry = country;
        mFilteredCities = filteredCities;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected QuestionList doInBackground(Void... params) {
        QuestionList result;
        try {
            // The country is sent as the value of getCountryNameCn, not as the Country object.
            result = RenvirioApi.filterHotQuestionsByCity(mContext, mCountry.getCountryNameCn(), mFilteredCities, page);
        } catch (IOException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(QuestionList result) {
        // A null callback is allowed, and the list is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface QuestionFilterByCityHotTaskResult {
        public void onTaskResult(QuestionList result);
    }

}
