/*
 * Forwards the country question page that QuestionLoader requests for type 0 to the caller's
 * callback. Later pages only reach the callback, while the first page is also passed to the loader
 * for caching under that country and type.
 */
package com.renvirio.android.question;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.CountryQuestionPageListener;

class CountryQuestionCallback implements CountryQuestionPageListener {

    final QuestionLoader owner;
    private final QuestionListLoadCallback callback;
    private final Country country;
    /**
     * The page number of the request, checked to decide whether the result goes to the cache.
     */
    private final int page;
    private final int type;

    CountryQuestionCallback(QuestionLoader owner, QuestionListLoadCallback callback,
            Country country, int page, int type) {
        this.owner = owner;
        this.callback = callback;
        this.country = country;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onCountryQuestionPageLoaded(QuestionList questionList) {
        // loadQuestions accepts a null callback.
        if (callback != null) {
            callback.onQuestionsLoaded(country, questionList);
        }
        // only the first page is cached
        if (page == 1) {
            owner.cacheQuestions(questionList, country, type);
        }
    }
}
