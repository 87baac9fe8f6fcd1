/*
 * Callback that receives TripTask's TripResult, which is null when creation fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.TripResult;

public interface TripListener {

    public void onResult(TripResult result);
}
