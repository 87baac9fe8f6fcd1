/*
 * On click, opens the picture attached to the detail header's question in the image viewer,
 * reading the question's PicInfo at click time.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.AppUtils;

class QuestionDetailPicClickListener implements View.OnClickListener {
	
	final QuestionDetailHeaderView view;
	
	QuestionDetailPicClickListener(QuestionDetailHeaderView v) {
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		PicInfo picInfo = view.question.getPicInfo();
		AppUtils.openPicImage(view.getContext(), picInfo);
	}

}
