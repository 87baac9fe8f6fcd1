/*
 * Single hook a view calls when the user confirms an action.
 */
package com.renvirio.android.view;

public interface ViewActionCallback {

	void onConfirm();

}
