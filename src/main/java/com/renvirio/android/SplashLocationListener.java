/*
 * Location callback for the splash screen: each non-null location is sent, with the logged-in
 * user's id, latitude and longitude, to a new LocationUploadTask started with execute; an
 * unavailable location does nothing.
 */
package com.renvirio.android;

import android.location.Location;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.LocationUploadTask;
import com.renvirio.android.util.LocationCallback;

class SplashLocationListener implements LocationCallback {
	final SplashActivity owner;

	SplashLocationListener(SplashActivity activity) {
		owner = activity;
	}

	public void onLocationUnavailable() {
	}

	public void onLocationChanged(Location location) {
		if (location != null) {
			(new LocationUploadTask(RenvirioApplication.instance, LoginUser.getId(), location.getLatitude(), location.getLongitude(), "", new LocationUploadCallback(this))).execute(new Void[0]);
		}
	}
}
