/*
 * Loads one id's comment list page by page into a list view. The constructor sets the comments
 * empty state and builds the adapter. Each loadData call starts a task for the current id and page
 * and passes its result, together with the list view, to MessageHelper. setId cancels the last
 * started task before swapping the id, and clear does the same before emptying the list.
 */
package com.renvirio.android.manager;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.BlogCommentListAdapter;
import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.GetUserCommentTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ProfileCommentsManager {

	private BlogCommentListAdapter mAdapter;

	private TListView mTbListView;

	private String mId;

	private GetUserCommentTask mTask;

	public ProfileCommentsManager(TListView listView, String id, boolean showAvatar) {
		this.mId = id;
		init(listView, showAvatar);
	}

	private void init(TListView listView, boolean showAvatar) {
		this.mTbListView = listView;

		mTbListView.setEmptyType(EmptyType.COMMENTS);
		// The adapter is built from the list view's own context but is not attached here; the
		// caller gets it through getAdapter.
		mAdapter = new BlogCommentListAdapter(listView.getContext(), showAvatar, true);
	}

	public BlogCommentListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Each call overwrites mTask, so only the newest task can later be cancelled by setId; mId is
	 * read when the task is created.
	 */
	public void loadData(int page) {
		mTask = new GetUserCommentTask(RenvirioApplication.mContext, mId, page, new GetUserCommentTask.GetUserCommentTaskResult() {

			@Override
			public void onTaskResult(BlogCommentList bl) {
				setResultInfo(bl);
			}

		});
		mTask.execute();
	}

	private void setResultInfo(BlogCommentList bl) {
		MessageHelper.getInstance().checkNetResult(mTbListView, bl, false);
	}

	/**
	 * Changing the id does not reload anything; call loadData afterwards to fetch pages for the
	 * new id.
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
