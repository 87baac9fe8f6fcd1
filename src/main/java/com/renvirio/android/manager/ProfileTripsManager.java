/*
 * Pages through a GetUserTripTask list for one id, with the TRIPS empty state and a
 * TripHistoryAdapter built from the list view's context. Each loadData result is handed with the
 * list view to MessageHelper. setId cancels the task last started before changing the id, and
 * clear does the same and then empties the list view.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.TripHistoryAdapter;
import com.renvirio.android.model.TripList;
import com.renvirio.android.task.GetUserTripTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileTripsManager {

	private TripHistoryAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserTripTask mTask;

	public ProfileTripsManager(TListView listView, String id, boolean showAvatar) {
		this.mId = id;
		init(listView, showAvatar);
	}

	private void init(TListView listView, boolean showAvatar) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.TRIPS);
		mAdapter = new TripHistoryAdapter(listView.getContext());
	}

	public TripHistoryAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Each call replaces mTask, so only the most recent task can be cancelled by setId.
	 */
	public void loadData(int page) {
		mTask = new GetUserTripTask(RenvirioApplication.mContext, mId, page, new GetUserTripTask.GetUserTripTaskResult() {

			@Override
			public void onTaskResult(TripList tl) {
				setResultInfo(tl);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(TripList bl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, bl, false);
	}

	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	/**
	 * Going through setId cancels the pending task before the list is cleared.
	 */
	public void clear() {
		setId("");
		mTbListView.clear();
	}

}
