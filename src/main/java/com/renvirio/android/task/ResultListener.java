/*
 * Callback interface that takes a ResultBean through onResult.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ResultListener {
    public void onResult(ResultBean result);
}
