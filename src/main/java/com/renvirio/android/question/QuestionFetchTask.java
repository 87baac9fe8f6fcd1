/*
 * Serves the cached questions before the network result. doInBackground reads the stored list for
 * the country and type through QuestionDao off the main thread. onPostExecute runs on the main
 * thread, passes that list to the callback, and only then asks QuestionLoader.fetchQuestions to
 * start the request for fresh questions. The fresh answer then reaches the callback a second time.
 */
package com.renvirio.android.question;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.database.QuestionDao;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Question;

import java.util.List;

class QuestionFetchTask extends AsyncTask<Void, Void, List<Question>> {

    final QuestionLoader owner;
    private final Context context;
    private final Country country;
    private final int type;
    private final QuestionListLoadCallback callback;
    private final int page;
    private final List<City> cityList;

    QuestionFetchTask(QuestionLoader owner,
            Context context,
            Country country,
            int type,
            QuestionListLoadCallback callback,
            int page,
            List<City> cityList) {

        super();
        this.owner = owner;
        this.context = context;
        this.country = country;
        this.type = type;
        this.callback = callback;
        this.page = page;
        this.cityList = cityList;
    }

    @Override
    protected List<Question> doInBackground(Void... params) {
        return queryQuestions(params);
    }

    @Override
    protected void onPostExecute(List<Question> module) {
        deliverQuestions(module);
    }

    protected List<Question> queryQuestions(Void... params) {
        List<Question> questions = QuestionDao.getQuestions(context, country, type);
        return questions;
    }

    // hands over the cached questions first, then loads the fresh list
    protected void deliverQuestions(List<Question> questions) {
        if (callback != null) {
            callback.onQuestionsLoaded(country, questions);
        }
        // The same page, type and city list go on to the request, so the fresh first page is
        // cached under the same key that was just read.
        owner.fetchQuestions(context, country, page, type, cityList, callback);
    }
}
