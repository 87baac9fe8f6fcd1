/*
 * Opens SendActivity in reply mode, passing the composer type's code under composer_type and the
 * answer under answer.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.SendActivity;
import com.renvirio.android.composer.ComposerType;

/**
 * Replies to the answer: the composer opens as a reply to its author.
 */
class AnswerQuestionFrameClickListener implements View.OnClickListener {

	final QuestionDetailAnswerView view;

	AnswerQuestionFrameClickListener(QuestionDetailAnswerView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.getContext(), SendActivity.class);
		intent.putExtra("composer_type", ComposerType.SEND_REANSWER.getCode());
		// The answer is read at click time, so a rebound row replies to its current answer.
		intent.putExtra("answer", view.answer);
		view.getContext().startActivity(intent);
	}

}
