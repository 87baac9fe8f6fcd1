/*
 * Receives FetchBeanTask's ResultBean, or null when its request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface FetchBeanListener {
    void onFetchBeanLoaded(ResultBean result);
}
