/*
 * Receives the question page from QuestionSearchTask, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface QuestionSearchCallback {
	public void onResult(QuestionList questions);
}
