/*
 * Callback that receives GeoResultTask's ResultBean, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface GeoResultListener {

    public void onResult(ResultBean result);
}
