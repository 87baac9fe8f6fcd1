/*
 * Uploads one position to the server on an AsyncTask worker thread and reports back on the main
 * thread. The constructor captures every request field, doInBackground reads them through
 * fetchGeoResult, and onPostExecute passes whatever came back through deliverResult to the
 * listener. The fields are set only in the constructor and only read afterwards, so the worker
 * thread sends exactly the values given at construction. As with any AsyncTask, an instance runs
 * once, so a new upload needs a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

/**
 * Sends latitude, longitude and placeName through RenvirioApi.updateUserLocation off the main
 * thread. The result goes to the listener.
 */
public class LocationUploadTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String userId;

    private double latitude;

    private double longitude;

    private String placeName;

    private LocationUploadListener listener;

    public LocationUploadTask(Context context, String userId, double latitude, double longitude,
            String placeName, LocationUploadListener listener) {
        this.context = context;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchGeoResult(params);
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    /**
     * params is ignored; all request data comes from the fields.
     */
    protected ResultBean fetchGeoResult(Void... params) {
        try {
            // A failed request only prints the stack trace. The listener then receives null.
            return RenvirioApi.updateUserLocation(context, userId, latitude, longitude, placeName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(ResultBean result) {
        // listener has no null check, so it must be non-null when the task is built.
        listener.onGeoResult(result);
    }

}
