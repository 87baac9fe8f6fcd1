/*
 * Pages through a GetMasterServiceTask list of LocalServiceList results for one id, with the
 * SERVICE_RECHARGE empty state. A LocalServiceListAdapter is created for the caller to attach.
 * Results are not added to that adapter here; MessageHelper receives each result along with the
 * list view. setId and clear both cancel the last started task first.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.LocalServiceListAdapter;
import com.renvirio.android.model.LocalServiceList;
import com.renvirio.android.task.GetMasterServiceTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileGoodsManager {

	private LocalServiceListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetMasterServiceTask mTask;

	public ProfileGoodsManager(TListView listView, String id) {
		this.mId = id;
		init(listView);
	}

	private void init(TListView listView) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.SERVICE_RECHARGE);
		mAdapter = new LocalServiceListAdapter(listView.getContext());
	}

	public LocalServiceListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * The id and page are captured when the task is built, so a later setId does not change a task
	 * that is already running.
	 */
	public void loadData(int page) {
		mTask = new GetMasterServiceTask(RenvirioApplication.mContext, mId, page,
				new GetMasterServiceTask.GetMasterServiceTaskResult() {

					@Override
					public void onTaskResult(LocalServiceList tsl) {
						setResultInfo(tsl);
					}

				});
		mTask.execute();
	}

	private void setResultInfo(LocalServiceList tsl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, tsl, false);
	}

	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	/**
	 * Routed through setId so the pending task is cancelled before the list view is emptied.
	 */
	public void clear() {
		setId("");
		mTbListView.clear();
	}

}
