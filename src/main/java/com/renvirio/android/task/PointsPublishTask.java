/*
 * Sends a post built from title, body, category, tag, image and cover fields, together with the
 * user and session keys. It then reports the PointsResult to the listener on the main thread, or
 * null after an IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.PointsResult;

import java.io.IOException;

/**
 * Publishes points content through RenvirioApi.sendReAnswer off the main thread. It differs from
 * SendAnswerTask by also sending coverUrl.
 */
public class PointsPublishTask extends AsyncTask<Void, Void, PointsResult> {

    private Context context;

    private String userKey;

    private String sessionKey;

    private String titleText;

    private String bodyText;

    private String categoryId;

    private String tagText;

    private String imageUrl;

    private String coverUrl;

    private PointsPublishListener listener;

    public PointsPublishTask(Context context, String userKey, String sessionKey, String titleText,
            String bodyText, String categoryId, String tagText, String imageUrl, String coverUrl,
            PointsPublishListener listener) {
        this.context = context;
        this.userKey = userKey;
        this.sessionKey = sessionKey;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.categoryId = categoryId;
        this.tagText = tagText;
        this.imageUrl = imageUrl;
        this.coverUrl = coverUrl;
        this.listener = listener;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {
        return publishPoints(params);
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        deliverResult(result);
    }

    protected PointsResult publishPoints(Void... params) {
        try {
            // Arguments go in this fixed order. Swapping any two of the strings would still
            // compile but would send the wrong data.
            return RenvirioApi.sendReAnswer(context, userKey, sessionKey, titleText, bodyText,
                    categoryId, tagText, imageUrl, coverUrl);
        } catch (IOException e) {
            // The failure is printed as a stack trace instead of going through TripLog, and
            // execution falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(PointsResult result) {
        // There is no null check here, so a null listener would throw a NullPointerException on
        // the main thread.
        listener.onPointsPublished(result);
    }
}
