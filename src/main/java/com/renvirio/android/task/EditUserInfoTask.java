/*
 * Updates a user's profile in the background by passing uid, name, gender, address, nation,
 * occupation, intro and trip, in that order, to RenvirioApi.updateUserInfo. The returned
 * UserInfoResult goes to an optional listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class EditUserInfoTask extends AsyncTask<Void, Void, UserInfoResult> {

	private Context mContext;
	private String uid;
	private String name;
	private String gender;
	private String address;
	private String nation;
	private String occupation;
	private String intro;
	private String trip;
	private EditUserInfoTaskResult mTaskResult;

	public EditUserInfoTask(Context context, String uid, String name, String gender, String address, String nation,
			String occupation, String intro, String trip, EditUserInfoTaskResult taskResult) {

		mContext = context;
		this.uid = uid;
		this.name = name;
		this.gender = gender;
		this.address = address;
		this.nation = nation;
		this.occupation = occupation;
		this.intro = intro;
		this.trip = trip;

		mTaskResult = taskResult;
	}

	@Override
	protected UserInfoResult doInBackground(Void... arg0) {

		UserInfoResult result = null;

		try {
			// The argument order must match updateUserInfo's parameter list, because all eight
			// values are plain Strings and the compiler would not catch a swap.
			result = RenvirioApi.updateUserInfo(mContext, uid, name, gender, address, nation, occupation, intro, trip);
		} catch (IOException e) {
			// The exception is only logged; an IOException leaves result null for the listener.
			TripLog.logException(e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(UserInfoResult result) {

		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface EditUserInfoTaskResult {
		public void onTaskResult(UserInfoResult result);
	}
}
