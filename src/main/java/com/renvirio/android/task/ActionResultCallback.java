/*
 * Callback that receives a single ResultBean from an asynchronous action through onResult.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ActionResultCallback {
	public void onResult(ResultBean resultBean);
}
