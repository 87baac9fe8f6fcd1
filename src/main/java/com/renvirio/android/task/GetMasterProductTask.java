/*
 * Loads one page of a user's products for a country in the background and delivers the
 * MasterProduct, or null after an IOException, to a listener on the UI thread. The uid, country
 * and page are fixed at construction.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.MasterProduct;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetMasterProductTask extends AsyncTask<Void, Void, MasterProduct> {

	private Context mContext;
	private Country mCountry;
	private GetMasterProductTaskResult mTaskResult;
	private String mUid;

	private int page = 1;

	public GetMasterProductTask(Context context,String uid, Country country, int page, GetMasterProductTaskResult taskResult) {
		mContext = context;
		mUid = uid;
		mCountry = country;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected MasterProduct doInBackground(Void... params) {
		MasterProduct masterProduct;
		try {
			// The Country object is reduced to its getCountryNameCn value, so mCountry must be
			// non-null when the task runs.
			masterProduct = NetRequest.getMasterProduct(mContext,mUid, mCountry.getCountryNameCn(),page);
		} catch (IOException e) {
			masterProduct = null;
			e.printStackTrace();
		}
		return masterProduct;
	}

	@Override
	protected void onPostExecute(MasterProduct result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface GetMasterProductTaskResult {
		void onTaskResult(MasterProduct result);
	}
}
