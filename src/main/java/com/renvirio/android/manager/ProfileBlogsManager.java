package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogListAdapter;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.GetUserLocalTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

/**
 * Drives one paged list on a profile screen: the list view shows the blogs empty state, and each
 * page of results for the current id is handed to MessageHelper to check.
 */
public class ProfileBlogsManager {

	private BlogListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserLocalTask mTask;

	public ProfileBlogsManager(TListView listView, String id) {
		this.mId = id;
		init(listView);
	}

	private void init(TListView listView) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.BLOGS);
		mAdapter = new BlogListAdapter(listView.getContext());
	}

	public BlogListAdapter getAdapter() {
		return mAdapter;
	}

	public void loadData(int page) {
		// Only the newest task is kept in mTask, so setId can cancel just the last load and not
		// earlier ones.
		mTask = new GetUserLocalTask(RenvirioApplication.mContext, mId, page, new GetUserLocalTask.GetUserLocalTaskResult() {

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

	/**
	 * Cancels the pending load before switching ids, so a late result for the old id is less
	 * likely to reach the list.
	 */
	public void setId(String id) {
		if (mTask != null) {
			mTask.cancel(true);
		}
		this.mId = id;
	}

	/**
	 * Resets the id to an empty string and empties the list; loadData after this requests with
	 * that empty id.
	 */
	public void clear() {
		setId("");
		mTbListView.clear();
	}

}
