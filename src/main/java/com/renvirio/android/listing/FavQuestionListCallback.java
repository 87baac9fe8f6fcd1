/*
 * Implements the task package's QuestionListCallback for FavQuestionListController, handing each
 * loaded QuestionList to its showList. The import resolves the shared simple name to the task
 * package's interface.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.QuestionListCallback;

class FavQuestionListCallback implements QuestionListCallback {

    final FavQuestionListController controller;

    FavQuestionListCallback(FavQuestionListController controller) {
        this.controller = controller;
    }

	@Override
	public void onQuestions(QuestionList list) {
		controller.showList(list);
	}

}
