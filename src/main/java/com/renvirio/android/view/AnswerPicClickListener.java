/*
 * Opens the picture of the answer the row shows when tapped, reading the answer at click time so
 * it follows rebinding.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

/**
 * Opens the answer's picture full screen.
 */
class AnswerPicClickListener implements View.OnClickListener {

	final QuestionDetailAnswerView view;

	AnswerPicClickListener(QuestionDetailAnswerView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPicImage(view.getContext(), view.answer.getPicInfo());
	}

}
