/*
 * Callback that receives the ResultBean from KeyedResultTask, or null.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface KeyedResultListener {
    public void onKeyedResult(ResultBean result);
}
