/*
 * Gets SimpleResultTask's ResultBean; null when the request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface SimpleResultListener {

    public void onSimpleResultLoaded(ResultBean result);

}
