/*
 * Receives whether a prompt popup was shown for the first time.
 */
package com.renvirio.android.util;

public interface PromptListener {
	public void onResult(boolean first);
}
