/*
 * Single hook called when a profile's shown data should be refreshed.
 */
package com.renvirio.android.view;

public interface ProfileActionCallback {

	void onProfileRefresh();

}
