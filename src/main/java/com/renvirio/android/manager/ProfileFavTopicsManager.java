/*
 * Pages through a GetSaveTopicTask list for one id, using the FAV_TOPICS empty state and a
 * TopicListAdapter. loadData reads the current id and page, and each result is checked by
 * MessageHelper against the list view. setId cancels the last started task before storing the new
 * id, and clear does the same before emptying the list.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.TopicListAdapter;
import com.renvirio.android.model.TopicList;
import com.renvirio.android.task.GetSaveTopicTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileFavTopicsManager {

	private TopicListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetSaveTopicTask mTask;

	public ProfileFavTopicsManager(TListView listView, String id, boolean showAvatar) {
		this.mId = id;
		init(listView);
	}

	private void init(TListView listView) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.FAV_TOPICS);
		mAdapter = new TopicListAdapter(listView.getContext());
	}

	public TopicListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Only the task from the latest call stays in mTask, so it is the only one setId can cancel.
	 */
	public void loadData(int page) {
		mTask = new GetSaveTopicTask(RenvirioApplication.mContext, mId, page, new GetSaveTopicTask.GetSaveTopicTaskResult() {

			@Override
			public void onTaskResult(TopicList tl) {
				setResultInfo(tl);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(TopicList tl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, tl, false);
	}

	/**
	 * No reload follows; the caller must call loadData again to fetch pages for the new id.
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
