/*
 * Implements the question feed listener for QuestionListController, forwarding each fed
 * QuestionList unchanged to the controller's showList.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.QuestionFeedCallback;

class QuestionListCallback implements QuestionFeedCallback {

    final QuestionListController controller;

    QuestionListCallback(QuestionListController controller) {
        this.controller = controller;
    }

	@Override
	public void onFeed(QuestionList list) {
		controller.showList(list);
	}

}
