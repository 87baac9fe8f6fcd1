/*
 * Listener for the location upload; onGeoResult has an empty body, so the upload's result changes
 * nothing.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.LocationUploadListener;

class LocationUploadCallback implements LocationUploadListener {
	final SplashLocationListener owner;

	LocationUploadCallback(SplashLocationListener listener) {
		owner = listener;
	}

	public void onGeoResult(ResultBean resultBean) {
	}
}
