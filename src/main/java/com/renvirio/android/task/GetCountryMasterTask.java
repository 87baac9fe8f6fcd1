/*
 * Requests a page of UserRechargeList entries for a user and country from NetRequest.getAllMaster
 * on a worker thread and passes the list to a GetCountryMasterTaskResult on the UI thread. The
 * class is annotated @Deprecated.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.UserRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

@Deprecated
public class GetCountryMasterTask extends AsyncTask<Void, Void, UserRechargeList> {

    private Context mContext;
    private String mUid;
    private Country mCountry;
    private int page = 1;

    private GetCountryMasterTaskResult mTaskResult;

    /**
     * country must be non-null, because doInBackground calls getCountryNameCn() on it outside the
     * IOException handler.
     */
    public GetCountryMasterTask(Context context, String uid, Country country, int page,
                                GetCountryMasterTaskResult taskResult) {
        this.mContext = context;
        this.mUid = uid;
        this.mCountry = country;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected UserRechargeList doInBackground(Void... params) {
        UserRechargeList result = null;
        try {
            // Only the country's getCountryNameCn() string is sent, along with uid and page.
            result = NetRequest.getAllMaster(mContext, mUid, mCountry.getCountryNameCn(), page);
        } catch (IOException e) {
            // On IOException, the listener receives null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(UserRechargeList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetCountryMasterTaskResult {

        public void onTaskResult(UserRechargeList result);
    }
}
