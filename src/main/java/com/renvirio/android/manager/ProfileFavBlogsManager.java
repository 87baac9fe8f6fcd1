/*
 * Pages through a GetUserSaveLocalTask list for one id. The list view is given the FAV_BLOGS empty
 * state, and a BlogListAdapter is created for the caller to attach. Each result goes, with the
 * list view, to MessageHelper. setId and clear cancel the task last started before changing the
 * id.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogListAdapter;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.GetUserSaveLocalTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileFavBlogsManager {

	private BlogListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserSaveLocalTask mTask;

	public ProfileFavBlogsManager(TListView listView, String id) {
		this.mId = id;
		init(listView);
	}

	private void init(TListView listView) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.FAV_BLOGS);
		mAdapter = new BlogListAdapter(listView.getContext());
	}

	public BlogListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * mTask is replaced on every call and earlier tasks are not cancelled here, so setId can only
	 * cancel the most recent one.
	 */
	public void loadData(int page) {
		mTask = new GetUserSaveLocalTask(RenvirioApplication.mContext, mId, page, new GetUserSaveLocalTask.GetUserSaveLocalTaskResult() {

			@Override
			public void onTaskResult(BlogList bl) {
				setResultInfo(bl);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(BlogList bl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, bl, false);
	}

	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	/**
	 * Going through setId cancels the last started task before the list view is cleared.
	 */
	public void clear() {
		setId("");
		mTbListView.clear();
	}

}
