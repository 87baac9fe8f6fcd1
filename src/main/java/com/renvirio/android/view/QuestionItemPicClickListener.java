/*
 * On click, opens the picture attached to the list item's own question, read at click time.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class QuestionItemPicClickListener implements View.OnClickListener {
	
	final QuestionItemView view;
	
	QuestionItemPicClickListener(QuestionItemView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPicImage(view.getContext(), view.question.getPicInfo());
	}

}
