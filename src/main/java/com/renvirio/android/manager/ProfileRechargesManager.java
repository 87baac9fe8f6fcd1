/*
 * Pages through a GetUserOrderTask list of ProfileRechargeList results for one id, using the
 * PROFILE_RECHARGE empty state. The constructor passes the item button listener into a
 * ProfileRechargesAdapter that the caller gets through getAdapter. Each page result goes with the
 * list view to MessageHelper. setId cancels the last started task before the id is replaced, and
 * clear also empties the list.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.ProfileRechargesAdapter;
import com.renvirio.android.model.ProfileRechargeList;
import com.renvirio.android.task.GetUserOrderTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.ProfileLocalServiceItemView;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileRechargesManager {

	private ProfileRechargesAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserOrderTask mTask;

	/**
	 * The button listener is passed only to the adapter; this manager never calls it itself.
	 */
	public ProfileRechargesManager(TListView listView, String id,
			ProfileLocalServiceItemView.OnButtonClickListener onButtonClickListener) {
		this.mId = id;
		init(listView, onButtonClickListener);
	}

	private void init(TListView listView, ProfileLocalServiceItemView.OnButtonClickListener onButtonClickListener) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.PROFILE_RECHARGE);
		mAdapter = new ProfileRechargesAdapter(listView.getContext(), onButtonClickListener);
	}

	public ProfileRechargesAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * The page and current id are fixed when the task is built; mTask keeps only this newest task
	 * for setId to cancel.
	 */
	public void loadData(int page) {
		mTask = new GetUserOrderTask(RenvirioApplication.mContext, mId, page,
				new GetUserOrderTask.GetUserOrderTaskResult() {

					@Override
					public void onTaskResult(ProfileRechargeList prl) {
						setResultInfo(prl);
					}

				});
		mTask.execute();
	}

	private void setResultInfo(ProfileRechargeList prl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, prl, false);
	}

	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	/**
	 * Calling setId first cancels the pending task before the list view is cleared.
	 */
	public void clear() {
		setId("");
		mTbListView.clear();
	}

}
