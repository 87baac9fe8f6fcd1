/*
 * Receives the question page from CountryQuestionListTask, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface CountryQuestionListCallback {
	public void onQuestions(QuestionList questions);
}
