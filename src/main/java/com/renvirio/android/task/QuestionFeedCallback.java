/*
 * Receives a page of a user's questions, or null after a failed request.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.QuestionList;

public interface QuestionFeedCallback {
	public void onFeed(QuestionList questions);
}
