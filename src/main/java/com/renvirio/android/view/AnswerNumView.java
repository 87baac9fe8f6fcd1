/*
 * A TextView telling how many answers a question has, with a fixed white background, default
 * padding and an answer icon on its left.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Question;

/**
 * The line above a question's answers: how many there are.
 */
public class AnswerNumView extends TextView {

	public AnswerNumView(Context context) {
		super(context);
		init();
	}

	public AnswerNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundResource(R.color.tb_bg_white);
		int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
		setPadding(padding, padding, padding, padding);
		setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_answer_num, 0, 0, 0);
	}

	public void setQuestion(Question question) {
		// Zero gets its own text; any other count fills the question_answers format, so 3 shows
		// that string with 3. The question must not be null.
		if (question.getAnswerNum() == 0) {
			setText(R.string.question_no_answer);
		} else {
			setText(getResources().getString(R.string.question_answers, question.getAnswerNum()));
		}
	}
}
