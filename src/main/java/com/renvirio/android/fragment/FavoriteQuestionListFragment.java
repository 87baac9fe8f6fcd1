/*
 * Question list using list type 1 that registers only the change_location action.
 */
package com.renvirio.android.fragment;

import android.content.IntentFilter;

public class FavoriteQuestionListFragment extends QuestionListFragment {

	@Override
	protected void addFilterActions(IntentFilter filter) {
		filter.addAction("change_location");
	}

	@Override
	protected int getListType() {
		return 1;
	}

}
