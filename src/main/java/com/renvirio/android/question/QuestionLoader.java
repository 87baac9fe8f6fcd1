/*
 * Loads question lists for the signed-in user's country and keeps the first page cached.
 * loadQuestions checks the country and folds a city filter into the type. It then either goes
 * straight to the network or, when async, first lets QuestionFetchTask deliver the cached list.
 * fetchQuestions picks one request task and a matching callback per type. Each callback forwards
 * the result and, for page 1, calls cacheQuestions, which writes a copy of the list on a new
 * thread.
 */
package com.renvirio.android.question;

import android.content.Context;
import android.text.TextUtils;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.CountryQuestionFilterTask;
import com.renvirio.android.task.CountryQuestionListTask;
import com.renvirio.android.task.CountryQuestionPageTask;
import com.renvirio.android.task.CountryQuestionTask;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionLoader {

    private static QuestionLoader instance = null;

    private QuestionLoader() {

    }

    /**
     * It is synchronized so the single loader is created only once, even when several threads ask
     * at the same time.
     */
    public static synchronized QuestionLoader getInstance() {
        if (instance == null) {
            instance = new QuestionLoader();
        }
        return instance;
    }

    public void loadQuestions(Context context,
            int page,
            int type,
            List<City> cityList,
            boolean async,
            QuestionListLoadCallback questionListLoadCallback) {

        // Without a stored country no request is made; the callback hears onCountryLoaded(null)
        // instead of getting a question list.
        if (LoginUser.getCountry(context) == null) {
            if (questionListLoadCallback != null) {
                questionListLoadCallback.onCountryLoaded(null);
            }
            return;
        }
        Country country = LoginUser.getCountry(context);
        // A country without a Chinese name stops the load: the callback gets the country through
        // onCountryLoaded, and no questions are fetched.
        if (TextUtils.isEmpty(country.getCountryNameCn())) {
            if (questionListLoadCallback != null) {
                questionListLoadCallback.onCountryLoaded(country);
            }
            return;
        }
        // a city filter turns types 0 and 1 into their filtered variants 2 and 3
        if (type == 0) {
            if (cityList != null && !cityList.isEmpty()) {
                type = 2;
            }
        } else if (type == 1) {
            if (cityList != null && !cityList.isEmpty()) {
                type = 3;
            }
        }
        // With async the caller first sees the cached list from QuestionFetchTask and then the
        // fresh one; without it, only the fresh result arrives.
        if (async) {
            new QuestionFetchTask(this, context, country, type,
                    questionListLoadCallback, page, cityList).execute();

        } else {
            fetchQuestions(context, country, page, type, cityList,
                    questionListLoadCallback);
        }
    }

    void fetchQuestions(Context context,
            Country country,
            int page,
            int type,
            List<City> cityList,
            QuestionListLoadCallback questionListLoadCallback) {

        // Example: type 1 with two cities was turned into 3 by loadQuestions, so it lands in the
        // last branch, where the city ids are joined into one string for CountryQuestionListTask.
        // A type outside 0 to 3 starts no task, and the callback is never called.
        if (type == 0) {
            new CountryQuestionPageTask(RenvirioApplication.context, country, page, new CountryQuestionCallback(
                    this, questionListLoadCallback, country, page,
                    type)).execute();

        } else if (type == 1) {
            new CountryQuestionTask(RenvirioApplication.context, country, page,
                    new PoiQuestionCallback(this, questionListLoadCallback,
                            country, page, type)).execute();

        } else if (type == 2) {
            new CountryQuestionFilterTask(RenvirioApplication.context,
                    country, TextFormatUtils.joinCityIds(cityList), page,
                    new CityQuestionCallback(this,
                            questionListLoadCallback, country, page,
                            type)).execute();

        } else if (type == 3) {
            new CountryQuestionListTask(RenvirioApplication.context, country,
                    TextFormatUtils.joinCityIds(cityList), page, new UserQuestionCallback(
                            this, questionListLoadCallback, country, page,
                            type)).execute();
        }
    }

    final void cacheQuestions(QuestionList questionList, Country country, int type) {
        // Only a successful list is cached, so a failed request leaves the previous cache in
        // place.
        if (questionList != null && questionList.isSuccessful()) {
            List<Question> questions = new ArrayList<Question>();
            // Only the list itself is copied before the writer thread starts; the Question objects
            // are shared with the caller.
            questions.addAll(questionList.getList());
            new Thread(new QuestionCacheWriter(this, country, type, questions)).start();
        }
    }
}
