/*
 * Receives location results; WeakHandler calls onLocationChanged with null when no fix arrives in
 * time.
 */
package com.renvirio.android.util;

import android.location.Location;

public interface LocationCallback {

    public void onLocationUnavailable();

    public void onLocationChanged(Location location);

}
