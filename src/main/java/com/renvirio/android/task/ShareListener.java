/*
 * Receives ShareTask's ShareResult, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ShareResult;

public interface ShareListener {
    void onShareLoaded(ShareResult result);
}
