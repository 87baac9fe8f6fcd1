/*
 * Callback that receives the PointsResult from PointsPublishTask, or null.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.PointsResult;

public interface PointsPublishListener {
    public void onPointsPublished(PointsResult result);
}
