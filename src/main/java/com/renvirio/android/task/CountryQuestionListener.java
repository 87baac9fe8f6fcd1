/*
 * Receives CountryQuestionTask's QuestionList, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface CountryQuestionListener {
    void onCountryQuestionsLoaded(QuestionList result);
}
