/*
 * Sends one RenvirioApi.addGroup request with sessionId, phone, code, password, startTime and
 * endTime, all set in the constructor. doInBackground delegates to fetchResult on a worker thread,
 * and onPostExecute passes the returned ResultBean to deliverResult on the UI thread. The listener
 * is a ResultBeanCallback and is told through onResult.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

/**
 * Joins a group with a trip (user id, group id, chat group id, trip id and time range) in one
 * request off the UI thread, then reports the server's result on the UI thread.
 */
public class ResultTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String sessionId;

    private String phone;

    private String code;

    private String password;

    /**
     * startTime and endTime go to the API as given; nothing here converts their units or checks
     * their order.
     */
    private long startTime;

    private long endTime;

    private ResultBeanCallback listener;

    public ResultTask(Context context,
            String sessionId,
            String phone,
            String code,
            String password,
            long startTime,
            long endTime,
            ResultBeanCallback listener) {

        this.context = context;
        this.sessionId = sessionId;
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
        return fetchResult(params);
    }

    protected ResultBean fetchResult(Void... params) {
        ResultBean result = null;
        try {
            result = RenvirioApi.addGroup(context, sessionId, phone, code, password, startTime, endTime);
        } catch (IOException e) {
            // An IOException is printed and swallowed, so onResult gets null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
        deliverResult(result);
    }

    protected void deliverResult(ResultBean result) {
        // Without a listener the server's result is dropped.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
