/*
 * Posts an answer to a question on an AsyncTask worker thread and returns the resulting points on
 * the main thread. The constructor stores the answer text, image, pois, locals and the ids of the
 * question and its asker. fetchPoints sends them in that order to RenvirioApi.sendAnswer, and
 * deliverResult hands the answer to the listener from onPostExecute. Fields are written only in
 * the constructor, so the worker reads exactly what the caller passed.
 */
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

    private String userId;

    private String detail;

    private String image;

    private String pois;

    private String locals;

    private String questionId;

    private String questionUserId;

    private SendAnswerListener listener;

    public SendAnswerTask(Context context, String userId, String detail, String image,
            String pois, String locals, String questionId, String questionUserId,
            SendAnswerListener listener) {
        this.context = context;
        this.userId = userId;
        this.detail = detail;
        this.image = image;
        this.pois = pois;
        this.locals = locals;
        this.questionId = questionId;
        this.questionUserId = questionUserId;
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

    /**
     * params is ignored; every value sent comes from the fields, passed as the strings the caller
     * supplied, without checks or conversion.
     */
    protected PointsResult fetchPoints(Void... params) {
        try {
            // Any exception other than IOException escapes here. In that case onPointsLoaded is
            // never called.
            return RenvirioApi.sendAnswer(context, userId, detail, image, pois,
                    locals, questionId, questionUserId);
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
