/*
 * Callbacks for one question load. Each carries the Country it concerns, and the two
 * onQuestionsLoaded overloads differ only in taking a plain list of Question or a QuestionList.
 */
package com.renvirio.android.question;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.QuestionList;

import java.util.List;

/**
 * What QuestionLoader hands back for one load: the cached rows first, then the answer; a country it
 * cannot load questions for (none chosen, or one without a Chinese name) ends the load instead.
 */
public interface QuestionListLoadCallback {

    void onCountryLoaded(Country country);

    void onQuestionsLoaded(Country country, List<Question> questions);

    void onQuestionsLoaded(Country country, QuestionList questionList);
}
