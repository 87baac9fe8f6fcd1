/*
 * Loads one page of ServiceRechargeList entries for a country via NetRequest.getService on a
 * worker thread and reports it to an optional callback on the main thread. The class is marked
 * @Deprecated, so the compiler warns at each use.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ServiceRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

@Deprecated
public class GetServiceTask extends AsyncTask<Void, Void, ServiceRechargeList> {

    private Context mContext;

    private String mCountry;

    private int page = 1;

    private GetServiceTaskResult mTaskResult;

    public GetServiceTask(Context context, String country, int page,
            GetServiceTaskResult taskResult) {

        mContext = context;

        mCountry = country;

        this.page = page;

        mTaskResult = taskResult;
    }

    @Override
    protected ServiceRechargeList doInBackground(Void... Void) {

        // Returned as null if getService throws IOException; the stack trace goes to standard
        // error.
        ServiceRechargeList result = null;
        try {
            result = NetRequest.getService(mContext, mCountry, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ServiceRechargeList result) {
        // A null callback is tolerated, and the result is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetServiceTaskResult {

        public void onTaskResult(ServiceRechargeList result);
    }
}
