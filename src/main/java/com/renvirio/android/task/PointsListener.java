/*
 * Callback that receives PointsTask's PointsResult, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.PointsResult;

public interface PointsListener {

    public void onResult(PointsResult result);
}
