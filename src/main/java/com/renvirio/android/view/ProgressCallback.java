/*
 * Hooks ProgressHandler calls on each blink step and on each tick message.
 */
package com.renvirio.android.view;

public interface ProgressCallback {

	void onProgressStart();

	void onProgressTick();

}
