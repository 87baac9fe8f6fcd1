/*
 * Receives the ResultBean from TokenActionResultTask, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.ResultBean;

public interface TokenActionResultCallback {
	public void onResult(ResultBean resultBean);
}
