/*
 * Callback that receives ItemResultTask's ResultBean, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ItemResultListener {
    public void onResult(ResultBean result);
}
