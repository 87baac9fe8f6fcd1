/*
 * Deletes a group for a user by calling RenvirioApi.deleteGroup with mUid and mGroupId in the
 * background, and reports the ResultBean to the listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class DelGroupTask extends AsyncTask<Void, Void, ResultBean> {

	private Context mContext;
	private String mUid;
	private String mGroupId;

	private DelGroupTaskResult mTaskResult;

	public DelGroupTask(Context context, String uid, String groupid, DelGroupTaskResult taskResult) {

		mContext = context;
		mUid = uid;
		mGroupId = groupid;

		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean result = null;

		try {
			result = RenvirioApi.deleteGroup(mContext, mUid, mGroupId);
		} catch (IOException e) {
			// An IOException leaves result null, which is what the listener receives.
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(ResultBean result) {
		// Passing no listener is allowed; the outcome is then dropped.
		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface DelGroupTaskResult {
		public void onTaskResult(ResultBean result);
	}
}
