/*
 * Receives the filtered question page, or null when the request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface CountryQuestionFilterCallback {
	public void onQuestions(QuestionList questions);
}
