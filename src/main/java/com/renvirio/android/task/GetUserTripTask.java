/*
 * Loads one page of a user's trips as a TripList through RenvirioApi.getUserTrips on a background
 * thread and passes it to the GetUserTripTaskResult callback on the UI thread. An IOException is
 * printed and turns into a null result.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.TripList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * 获取达人游记
 */
public class GetUserTripTask extends AsyncTask<Void, Void, TripList> {
    private String id;
    /**
     * Starts at 1, but the constructor always replaces it with the caller's page.
     */
    private int page = 1;
    private Context mContext;
    private GetUserTripTaskResult mTaskResult;

    public GetUserTripTask(Context context, String id, int page, GetUserTripTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected TripList doInBackground(Void... params) {
        TripList userTrip;
        try {
            userTrip = RenvirioApi.getUserTrips(mContext, id, page);
        } catch (IOException e) {
            userTrip = null;
            e.printStackTrace();
        }
        return userTrip;
    }

    @Override
    protected void onPostExecute(TripList result) {
        // A null callback is tolerated, and the fetched list is then discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserTripTaskResult {
        public void onTaskResult(TripList result);
    }

}
