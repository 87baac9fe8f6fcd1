/*
 * Callback that LocationUploadTask calls from onPostExecute, so on the main thread, with the
 * server's answer.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

/**
 * Receives the location update result. result is null when the request failed.
 */
public interface LocationUploadListener {
    public void onGeoResult(ResultBean result);
}
