/*
 * Receives a page of favorite questions, or null when loading failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface QuestionListCallback {
	public void onQuestions(QuestionList questions);
}
