/*
 * Receives the country question list that QuestionLoader requests for type 1 and forwards it to
 * the caller's callback. The first page is also handed to the loader's cacheQuestions under the
 * same country and type.
 */
package com.renvirio.android.question;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.CountryQuestionListener;

class PoiQuestionCallback implements CountryQuestionListener {

    final QuestionLoader owner;
    private final QuestionListLoadCallback callback;
    private final Country country;
    /**
     * The page number of the request, checked to decide whether the result goes to the cache.
     */
    private final int page;
    private final int type;

    PoiQuestionCallback(QuestionLoader owner, QuestionListLoadCallback callback,
            Country country, int page, int type) {
        this.owner = owner;
        this.callback = callback;
        this.country = country;
        this.page = page;
        this.type = type;

    }

    @Override
    public void onCountryQuestionsLoaded(QuestionList questionList) {
        // loadQuestions accepts a null callback, so it is checked before use.
        if (callback != null) {
            callback.onQuestionsLoaded(country, questionList);
        }
        // only the first page is cached
        if (page == 1) {
            owner.cacheQuestions(questionList, country, type);
        }
    }
}
