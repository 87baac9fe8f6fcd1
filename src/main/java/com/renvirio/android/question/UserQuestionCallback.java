/*
 * Receives the city-filtered question list that QuestionLoader requests for type 3 and forwards it
 * to the caller's callback. The first page is also handed to the loader's cacheQuestions under the
 * same country and type.
 */
package com.renvirio.android.question;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.CountryQuestionListCallback;

class UserQuestionCallback implements CountryQuestionListCallback {

    final QuestionLoader owner;
    private final QuestionListLoadCallback callback;
    private final Country country;
    /**
     * The page number of the request, checked to decide whether the result goes to the cache.
     */
    private final int page;
    private final int type;

    UserQuestionCallback(QuestionLoader owner, QuestionListLoadCallback callback,
            Country country,
            int page, int type) {
        this.owner = owner;
        this.callback = callback;
        this.country = country;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onQuestions(QuestionList questionList) {
        // The callback may be null, since loadQuestions accepts a null one.
        if (callback != null) {
            callback.onQuestionsLoaded(country, questionList);
        }
        // only the first page is cached
        if (page == 1) {
            owner.cacheQuestions(questionList, country, type);
        }
    }
}
