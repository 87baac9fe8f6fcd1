/*
 * Item click handler that opens the detail screen for the tapped question from the question list
 * fragment's activity.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class QuestionListItemClickListener implements
		AdapterView.OnItemClickListener {
	final QuestionListFragment questionListFragment;

	QuestionListItemClickListener(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The question adapter is indexed one below the list position, so a tap at position 2
		// opens question 1.
		AppUtils
				.openQuestionDetail(questionListFragment.getActivity(),
						questionListFragment.questionAdapter
								.getQuestion(position - 1));
	}
}
