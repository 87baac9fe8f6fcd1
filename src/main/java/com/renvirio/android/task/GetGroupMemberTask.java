/*
 * Fetches one page of a group's member list on a background thread and hands it to a listener on
 * the UI thread. The constructor fixes the ids and the page. doInBackground makes the blocking
 * call, and onPostExecute passes its result on. The result is null when the request throws an
 * IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.GroupMemberList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetGroupMemberTask extends AsyncTask<Void, Void, GroupMemberList> {

	private Context mContext;
	private String mId;
	private String mGroupid;
	private GetGroupMemberTaskResult mTaskResult;

	/**
	 * The default of 1 is always replaced by the constructor's page argument, which goes to the
	 * request unchanged.
	 */
	private int page = 1;

	public GetGroupMemberTask(Context context, String id,String groupid, int page, GetGroupMemberTaskResult taskResult) {
		mContext = context;
		mId = id;
		mGroupid = groupid;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected GroupMemberList doInBackground(Void... params) {
		GroupMemberList groupMember;
		try {
			groupMember = RenvirioApi.getGroupMembers(mContext, mId,mGroupid,page);
		} catch (IOException e) {
			groupMember = null;
			e.printStackTrace();
		}
		return groupMember;
	}

	@Override
	protected void onPostExecute(GroupMemberList result) {
		// A null listener is allowed, and the loaded list is then discarded.
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetGroupMemberTaskResult {
		void onTaskResult(GroupMemberList result);
	}
}
