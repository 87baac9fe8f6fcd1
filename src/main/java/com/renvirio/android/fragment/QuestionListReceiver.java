/*
 * Broadcast receiver that refreshes the question list fragment on a location change or a
 * question_success action.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuestionListReceiver extends BroadcastReceiver {
	final QuestionListFragment questionListFragment;

	QuestionListReceiver(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("change_location".equals(intent.getAction())) {
			// A location change resets refreshing and clears the rows before starting a refresh,
			// so no rows loaded for the earlier country remain.
			questionListFragment.refreshing = false;

			questionListFragment.listView.clearData();
			questionListFragment.listView.startRefresh();
		} else if ("question_success".equals(intent
				.getAction())) {
			// A question_success broadcast reloads the list view without clearing its rows or
			// changing refreshing.
			questionListFragment.listView.reload();
		}
	}
}
