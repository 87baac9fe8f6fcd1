/*
 * Pages through a GetUserTopicAnswerTask list for one id, using the TOPICS empty state and a
 * TopicAnswerListAdapter built from the list view's context. loadData starts one task per page
 * with the current id, and each result is passed with the list view to MessageHelper. setId
 * cancels the last started task before swapping the id, and clear does this and then empties the
 * list.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.TopicAnswerListAdapter;
import com.renvirio.android.model.TopicAnswerList;
import com.renvirio.android.task.GetUserTopicAnswerTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileTopicAnswersManager {

	private TopicAnswerListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserTopicAnswerTask mTask;

	public ProfileTopicAnswersManager(TListView listView, String id) {
		this.mId = id;
		init(listView);
	}

	private void init(TListView listView) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.TOPICS);
		mAdapter = new TopicAnswerListAdapter(listView.getContext());
	}

	public TopicAnswerListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * mTask holds only the latest task, so earlier ones are not reachable for cancellation.
	 */
	public void loadData(int page) {
		mTask = new GetUserTopicAnswerTask(RenvirioApplication.mContext, mId, page,
				new GetUserTopicAnswerTask.GetUserTopicAnswerTaskResult() {

			@Override
			public void onTaskResult(TopicAnswerList tal) {
				setResultInfo(tal);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(TopicAnswerList tal) {
		MessageHelper.getInstance().checkNetResult(mTbListView, tal, false);
	}

	/**
	 * Does not reload; call loadData afterwards to fetch pages for the new id.
	 */
	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	public void clear() {
		setId("");
		mTbListView.clear();
	}
}
