/*
 * Callback that receives ActionResultTask's ResultBean, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ActionResultListener {
    public abstract void onResult(ResultBean result);
}
