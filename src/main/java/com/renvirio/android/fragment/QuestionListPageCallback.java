/*
 * Page-selection callback that logs the start offset and then loads questions from it, passing
 * true as the second argument only while the fragment is not refreshing.
 */
package com.renvirio.android.fragment;

import android.util.Log;

import com.renvirio.android.view.PageSelectListener;

class QuestionListPageCallback implements PageSelectListener {
	final QuestionListFragment questionListFragment;

	QuestionListPageCallback(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}

	@Override
	public void onPageSelected(int start) {
		Log.i("devtag", "@@@@@@@@_" + start);
		questionListFragment.loadQuestions(start, !questionListFragment.refreshing);
	}
}
