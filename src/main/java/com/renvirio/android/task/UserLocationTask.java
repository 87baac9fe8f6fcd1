/*
 * Passes a user id, latitude, longitude and address to RenvirioApi.updateUserLocation on a
 * background thread and hands the ResultBean to a UserLocationTaskResult on the UI thread. The
 * coordinates are kept as doubles and forwarded unchanged.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class UserLocationTask extends AsyncTask<Void, Void, ResultBean> {

    private Context mContext;

    private String uid;
    private double lat;
    private double lng;
    private String address;

    public UserLocationTask(Context context, String uid, double lat, double lng, String address,
            UserLocationTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.lat = lat;
        this.lng = lng;
        this.address = address;

        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        // Remains null if updateUserLocation throws IOException; the stack trace is printed and
        // the callback receives null.
        ResultBean rb = null;
        try {
            rb = RenvirioApi.updateUserLocation(mContext, uid, lat, lng, address);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rb;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        // Invoked on the UI thread once doInBackground completes, with either the API's ResultBean
        // or null.
        mTaskResult.onTaskResult(result);
    }

    private UserLocationTaskResult mTaskResult;

    public interface UserLocationTaskResult {
        void onTaskResult(ResultBean result);
    }
}
