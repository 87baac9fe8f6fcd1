/*
 * Told whether a bitmap was written to storage, as a boolean.
 */
package com.renvirio.android.task;

public interface SaveBitmapCallback {
	public void onSaved(boolean result);
}
