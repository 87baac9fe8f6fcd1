/*
 * Callback that receives ResultBeanTask's ResultBean, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ResultBeanListener {
    public void onResult(ResultBean result);
}
