/*
 * Receives a page of answers, or null when the load failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.AnswerList;

public interface AnswerListCallback {
	public void onAnswers(AnswerList answers);
}
