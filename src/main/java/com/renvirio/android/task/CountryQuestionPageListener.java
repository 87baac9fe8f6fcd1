/*
 * Receives CountryQuestionPageTask's QuestionList, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface CountryQuestionPageListener {
    void onCountryQuestionPageLoaded(QuestionList result);
}
