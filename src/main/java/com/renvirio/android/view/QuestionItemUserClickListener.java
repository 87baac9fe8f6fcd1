/*
 * On click, opens the profile for the user info held by the list item's question.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class QuestionItemUserClickListener implements View.OnClickListener {
	
	final QuestionItemView view;
	
	QuestionItemUserClickListener(QuestionItemView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openProfile(view.getContext(), view.question.getUserInfo());
	}

}
