/*
 * Publishes a new question on an AsyncTask worker thread and reports the PublishResult on the main
 * thread. The eleven request values captured by the constructor go to RenvirioApi.sendQuestion in
 * the same order. lat and lng are strings, so the caller decides how the coordinates are
 * formatted. Unlike the other tasks here, the call and the delivery sit directly in doInBackground
 * and onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.PublishResult;

import java.io.IOException;

/**
 * Sends a question through RenvirioApi.sendQuestion off the main thread and hands the result to
 * the listener; a failed request hands over null.
 */
public class SendQuestionTask extends AsyncTask<Void, Void, PublishResult> {

    private Context context;

    private String userId;

    private String title;

    private String desc;

    private String image;

    private String countryCode;

    private String cityName;

    private String cateId;

    private String lat;

    private String lng;

    private String place;

    private PublishListener listener;

    public SendQuestionTask(Context context, String userId, String title, String desc,
            String image, String countryCode, String cityName, String cateId, String lat,
            String lng, String place, PublishListener listener) {
        this.context = context;
        this.userId = userId;
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.countryCode = countryCode;
        this.cityName = cityName;
        this.cateId = cateId;
        this.lat = lat;
        this.lng = lng;
        this.place = place;
        this.listener = listener;
    }

    @Override
    protected PublishResult doInBackground(Void... params) {
        try {
            return RenvirioApi.sendQuestion(context, userId, title, desc, image, countryCode,
                    cityName, cateId, lat, lng, place);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(PublishResult result) {
        // Runs on the main thread; listener is called without a null check, so it must be set when
        // the task is built.
        listener.onPublished(result);
    }
}
