/*
 * Callback that receives RecordResultTask's ResultBean, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface RecordResultListener {
    public abstract void onResult(ResultBean result);
}
