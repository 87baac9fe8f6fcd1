/*
 * Connects the answer page task to AnswerListController: when a page arrives, it hands the
 * AnswerList straight to the controller's showList.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.AnswerList;
import com.renvirio.android.task.AnswerPageListener;

class AnswerListCallback implements AnswerPageListener {

    final AnswerListController controller;

    AnswerListCallback(AnswerListController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnswerPageLoaded(AnswerList list) {
        controller.showList(list);
    }

}
