/*
 * Click handler that calls the question list fragment's openSearch on every click, ignoring the
 * clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class QuestionListRetryClickListener implements View.OnClickListener {
	final QuestionListFragment questionListFragment;

	QuestionListRetryClickListener(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}

	@Override
	public void onClick(View v) {
		questionListFragment.openSearch();
	}
}
