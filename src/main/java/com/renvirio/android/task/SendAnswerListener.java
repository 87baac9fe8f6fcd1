/*
 * Callback that SendAnswerTask calls from onPostExecute, on the main thread, with the points
 * answer.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.PointsResult;

/**
 * Receives the points result. result is null when the request failed.
 */
public interface SendAnswerListener {
    public void onPointsLoaded(PointsResult result);
}
