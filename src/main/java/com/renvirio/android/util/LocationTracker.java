/*
 * Runs one location request. start registers the shared listener with each enabled provider and
 * arms a Timer; the first fix or the timer ends the request, and stopLocating cancels the timer
 * and unregisters the listener from every provider. Provider callbacks arrive on the main looper,
 * while the timer fires on the Timer's own thread.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Timer;

/**
 * Finds where the device is, once, with Android's LocationManager: the first position from the
 * network or GPS provider goes to the callback and locating stops. Without an enabled provider
 * (or the permission) the callback hears onLocationUnavailable; without a position within the
 * time limit, onLocationChanged(null) (WeakHandler, RefreshTimerTask).
 */
public class LocationTracker {

    /** The time limit, in ms. */
    private static final long TIMEOUT = 30000;

    final LocationCallback callback;
    final WeakHandler handler;

    private final LocationManager manager;
    private Timer timer;

    private final LocationListener listener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Stops before reporting, so the first fix from either provider ends both requests and
            // the timeout.
            stopLocating();
            if (callback != null) {
                callback.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationTracker(Context context, LocationCallback callback) {
        this.callback = callback;
        this.handler = new WeakHandler(this);
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        boolean requested = false;
        for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
            try {
                if (manager != null && manager.isProviderEnabled(provider)) {
                    // Min time and distance of 0 ask for a fix as soon as possible; passing the
                    // main looper runs the listener on the main thread wherever start is called.
                    manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                    requested = true;
                }
            } catch (SecurityException e) {
                TripLog.logException(e);
            } catch (IllegalArgumentException e) {
                // the device has no such provider
                TripLog.logException(e);
            }
        }

        // No provider accepted the request, so there is nothing to wait for and no timer is
        // started.
        if (!requested) {
            if (callback != null) {
                callback.onLocationUnavailable();
            }
            return;
        }

        timer = new Timer();
        // Armed only after a successful request; it fires once after 30 s unless stopLocating
        // cancels it first.
        timer.schedule(new RefreshTimerTask(this), TIMEOUT);
    }

    void stopLocating() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }
}
