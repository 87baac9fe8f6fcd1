/*
 * Calls RenvirioApi.cancelSaveLocal with uid, blogId and blogUid on a background thread and
 * delivers the ResultBean to the registered listener on the UI thread via onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class CancelSaveLocalTask extends AsyncTask<Void, Void, ResultBean> {

	private String uid;
	private String blogId;
	private String blogUid;
	private Context mContext;
	private CancelSaveLocalTaskResult mTaskResult;

	public CancelSaveLocalTask(Context context, String uid, String blogId, String blogUid,
			CancelSaveLocalTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.blogId = blogId;
		this.blogUid = blogUid;
		mTaskResult = taskResult;
	}

	@Override
	protected ResultBean doInBackground(Void... arg0) {

		ResultBean resultBean = null;

		try {
			resultBean = RenvirioApi.cancelSaveLocal(mContext, uid, blogId, blogUid);
		} catch (IOException e) {
			// Failures are only printed; the null result still reaches onPostExecute, so listeners
			// must treat null as a failed request.
			e.printStackTrace();
		}

		return resultBean;
	}

	@Override
	protected void onPostExecute(ResultBean resultBean) {

		mTaskResult.onTaskResult(resultBean);
	}

	/**
	 * Implemented by the caller; it runs on the UI thread once the request has finished.
	 */
	public interface CancelSaveLocalTaskResult {

		public void onTaskResult(ResultBean resultBean);
	}
}
