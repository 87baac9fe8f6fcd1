/*
 * Sends the user, the ids and a start and end time to RenvirioApi.addGroupTrip on a worker thread
 * and returns the ResultBean on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

/**
 * Does the same request as a group-trip add, through RenvirioApi.addGroupTrip, and it needs a
 * non-null callback.
 */
public class AddGroupTripTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;
    private String uid;
    private String id;
    private String groupid;
    private String trip_id;
    /**
     * start_time and end_time are forwarded unchanged, in that order, right after trip_id. Nothing
     * checks their range.
     */
    private long start_time;
    private long end_time;
    private AddGroupTripTaskResult mTaskResult;

    public interface AddGroupTripTaskResult {
        public void onTaskResult(ResultBean result);
    }

    public AddGroupTripTask(Context context, String uid, String id, String groupid, String trip_id, long start_time,
            long end_time, AddGroupTripTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.id = id;
        this.groupid = groupid;
        this.trip_id = trip_id;
        this.start_time = start_time;
        this.end_time = end_time;
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Left null when addGroupTrip throws IOException, so the callback tells a failed request
        // from a reply by checking for null.
        ResultBean result = null;
        try {
            result = RenvirioApi.addGroupTrip(mContext, uid, id, groupid, trip_id, start_time, end_time);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        mTaskResult.onTaskResult(result);
    }

}
