/*
 * Runnable that starts a refresh on the question list fragment's list view each time it runs.
 */
package com.renvirio.android.fragment;

class QuestionListReloadRunnable implements Runnable {
	final QuestionListFragment questionListFragment;

	QuestionListReloadRunnable(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}
	@Override
	public void run() {
		questionListFragment.listView.startRefresh();
	}
}
