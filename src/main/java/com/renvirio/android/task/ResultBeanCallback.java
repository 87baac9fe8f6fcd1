/*
 * Callback that receives a single ResultBean through onResult.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface ResultBeanCallback {
	public void onResult(ResultBean result);
}
