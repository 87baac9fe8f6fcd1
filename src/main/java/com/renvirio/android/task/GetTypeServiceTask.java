/*
 * Loads one page of local services of one type for a uid and country through
 * NetRequest.getTypeService on a worker thread. It hands the LocalServiceList to an optional
 * callback on the main thread. The Country object is stored whole and only read when the request
 * is made.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LocalServiceList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetTypeServiceTask extends AsyncTask<Void, Void, LocalServiceList> {

    private Context mContext;

    private String mUid;

    private Country mCountry;

    private int mTypeId;

    private int page = 1;

    private GetTypeServiceTaskResult mTaskResult;

    public GetTypeServiceTask(Context context, String uid,
            Country country, int typeId, int page,
            GetTypeServiceTaskResult taskResult) {

        mContext = context;

        mUid = uid;

        mCountry = country;

        mTypeId = typeId;

        this.page = page;

        mTaskResult = taskResult;
    }

    @Override
    protected LocalServiceList doInBackground(Void... Void) {

        LocalServiceList result = null;
        try {
            // The country is dereferenced here on the worker thread, so a null Country throws
            // before any request is made; only its getCountryNameCn() value is sent.
            result = NetRequest.getTypeService(mContext,
                    mUid,
                    mCountry.getCountryNameCn(), mTypeId, page);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(LocalServiceList result) {
        // A null callback just drops the result.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetTypeServiceTaskResult {

        public void onTaskResult(LocalServiceList result);
    }
}
