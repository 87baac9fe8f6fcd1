/*
 * Handles the like button of one answer row. A logged-out user gets a toast and the login screen.
 * Otherwise one request is sent: FetchBeanTask to take a like back, or SimpleResultTask to add
 * one. The pending field holds the answer being changed from the click until the result callback,
 * so further taps are ignored meanwhile. Both callbacks meet in onLikeChanged, which updates the
 * answer and refreshes the row only if it still shows that answer.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.FetchBeanListener;
import com.renvirio.android.task.FetchBeanTask;
import com.renvirio.android.task.SimpleResultListener;
import com.renvirio.android.task.SimpleResultTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * Likes the answer, or takes the like back when the user likes it already; a user who is not
 * logged in is sent to log in. The icon and count follow the server's answer.
 */
class AnswerImageFrameClickListener implements View.OnClickListener, SimpleResultListener,
		FetchBeanListener {

	final QuestionDetailAnswerView view;

	private Answer pending;

	AnswerImageFrameClickListener(QuestionDetailAnswerView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (!LoginUser.isLogin(view.getContext())) {
			MessageHelper.getInstance().showToast(R.string.pre_zan_str);
			AppUtils.openLoginClearTop(view.getContext());
		} else if (pending == null) {
			// Captured now because the row may be rebound to another answer before the result
			// arrives.
			pending = view.answer;
			if (pending.isFav()) {
				new FetchBeanTask(RenvirioApplication.appContext, LoginUser.getId(), pending.getId(),
						this).execute();
			} else {
				new SimpleResultTask(RenvirioApplication.appContext, LoginUser.getId(),
						pending.getId(), this).execute();
			}
		}
	}

	@Override
	public void onSimpleResultLoaded(ResultBean result) {
		onLikeChanged(result, true);
	}

	@Override
	public void onFetchBeanLoaded(ResultBean result) {
		onLikeChanged(result, false);
	}

	private void onLikeChanged(ResultBean result, boolean liked) {
		Answer answer = pending;
		// Cleared before the result check, so a failed request lets the user tap again.
		pending = null;
		if (MessageHelper.getInstance().checkResult(result)) {
			answer.setFav(liked);
			// The count never goes below zero: unliking an answer that shows 0 likes keeps 0.
			answer.setLikeNum(Math.max(0, answer.getLikeNum() + (liked ? 1 : -1)));
			// the row may show another answer by now
			if (view.answer == answer) {
				view.updateFavState();
			}
		}
	}

}
