/*
 * Calls RenvirioApi.deleteGroupUser with mUid and mGroupId off the UI thread and forwards the
 * ResultBean to the listener in onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class DelGroupUserTask extends AsyncTask<Void, Void, ResultBean> {

	private Context mContext;
	private String mUid;
	private String mGroupId;

	private DelGroupUserTaskResult mTaskResult;

	public DelGroupUserTask(Context context, String uid, String groupid, DelGroupUserTaskResult taskResult) {

		mContext = context;
		mUid = uid;
		mGroupId = groupid;

		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean result = null;

		try {
			result = RenvirioApi.deleteGroupUser(mContext, mUid, mGroupId);
		} catch (IOException e) {
			// Only the stack trace is printed; result stays null and the listener gets no other
			// sign of the failure.
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(ResultBean result) {
		// With a null listener the result is dropped.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface DelGroupUserTaskResult {
		public void onTaskResult(ResultBean result);
	}
}
