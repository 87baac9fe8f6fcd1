/*
 * On click, opens the picture of the answer attached to the item's question; the question must
 * have an answer.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class QuestionItemAnswerPicClickListener implements View.OnClickListener {

	final QuestionItemView view;

	QuestionItemAnswerPicClickListener(QuestionItemView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPicImage(view.getContext(), view.question.getAnswer().getPicInfo());
	}

}
