/*
 * Pages through a GetUserGroupTask list for one id, using the GROUPS empty state and a
 * GroupAdapter built from the list view's context. loadData starts a task per page, and its result
 * is handed with the list view to MessageHelper. setId cancels the last started task before the id
 * changes, and clear also empties the list.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.GroupAdapter;
import com.renvirio.android.model.GroupList;
import com.renvirio.android.task.GetUserGroupTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileGroupsManager {

	private GroupAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserGroupTask mTask;

	public ProfileGroupsManager(TListView listView, String id, boolean showAvatar) {
		this.mId = id;
		init(listView, showAvatar);
	}

	private void init(TListView listView, boolean showAvatar) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.GROUPS);
		mAdapter = new GroupAdapter(listView.getContext());
	}

	public GroupAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Each call overwrites mTask without cancelling the earlier task, so setId reaches only the
	 * newest one.
	 */
	public void loadData(int page) {
		mTask = new GetUserGroupTask(RenvirioApplication.mContext, mId, page, new GetUserGroupTask.GetUserGroupTaskResult() {

			@Override
			public void onTaskResult(GroupList bl) {
				setResultInfo(bl);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(GroupList bl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, bl, false);
	}

	/**
	 * The new id takes effect only on the next loadData call.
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
