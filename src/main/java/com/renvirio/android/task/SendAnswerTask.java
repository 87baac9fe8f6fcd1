package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.PointsResult;

import java.io.IOException;

/**
 * Calls RenvirioApi.sendAnswer with the post fields off the main thread. The result, or null after
 * an IOException, goes to the listener.
 */
public class SendAnswerTask extends AsyncTask<Void, Void, PointsResult> {

    private Context context;

    private String userKey;

    private String sessionKey;

    private String titleText;

    private String bodyText;

    private String categoryId;

    private String tagText;

    private String imageUrl;

    private SendAnswerListener listener;

    public SendAnswerTask(Context context, String userKey, String sessionKey, String titleText,
            String bodyText, String categoryId, String tagText, String imageUrl,
            SendAnswerListener listener) {
        this.context = context;
        this.userKey = userKey;
        this.sessionKey = sessionKey;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.categoryId = categoryId;
        this.tagText = tagText;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {
        return fetchPoints(params);
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        deliverResult(result);
    }

    protected PointsResult fetchPoints(Void... params) {
        try {
            // Any exception other than IOException escapes here. In that case onPointsLoaded is
            // never called.
            return RenvirioApi.sendAnswer(context, userKey, sessionKey, titleText, bodyText,
                    categoryId, tagText, imageUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void deliverResult(PointsResult result) {
        // listener has no null check, so it must be non-null when the task is built.
        listener.onPointsLoaded(result);
    }
}
