/*
 * The constructor captures the user, group, chat group and trip ids together with the time range.
 * doInBackground calls fetchResult, which sends them all to RenvirioApi.addGroupTrip.
 * onPostExecute passes the ResultBean, or null when the request failed with an IOException,
 * through deliverResult to the listener on the UI thread. Both steps are protected so a subclass
 * can replace either one.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

/**
 * Sends one group trip request off the main thread. A failed request is reported to the listener
 * as null.
 */
public class GroupTripAddTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String userId;

    private String groupId;

    private String chatGroupId;

    private String tripId;

    /**
     * Passed to the api unchanged along with endTime; this class checks neither the order of the
     * two times nor their units.
     */
    private long startTime;

    private long endTime;

    /**
     * Called without a check, so a null listener fails when the result arrives.
     */
    private ResultListener listener;

    public GroupTripAddTask(Context context, String userId, String groupId, String chatGroupId,
            String tripId, long startTime, long endTime, ResultListener listener) {
        super();
        this.context = context;
        this.userId = userId;
        this.groupId = groupId;
        this.chatGroupId = chatGroupId;
        this.tripId = tripId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchResult(params);
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    protected ResultBean fetchResult(Void... params) {
        try {
            // Only IOException is caught here. Any other exception escapes doInBackground and
            // onResult is never called.
            return RenvirioApi.addGroupTrip(context, userId, groupId, chatGroupId, tripId,
                    startTime, endTime);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, which the listener receives as a null result.
        return null;
    }

    protected void deliverResult(ResultBean result) {
        // listener is called without a null check, so it must be non-null when the task is built.
        listener.onResult(result);
    }
}
