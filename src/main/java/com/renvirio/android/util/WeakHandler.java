/*
 * Handler that treats any message as a location timeout for a LocationTracker it holds only
 * weakly, so a pending message does not keep the tracker alive.
 */
package com.renvirio.android.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
    WeakReference<LocationTracker> ownerRef;

    /**
     * The no-looper Handler constructor binds to the constructing thread's Looper, which must
     * exist.
     */
    WeakHandler(LocationTracker application) {
        ownerRef = new WeakReference<LocationTracker>(application);
    }

    @Override
    public void handleMessage(Message msg) {
        LocationTracker application = ownerRef.get();
        // If the tracker was already collected, the message is dropped.
        if (application != null) {
            // no location arrived in time: report none and stop
            if (application.callback != null) {
                application.callback.onLocationChanged(null);
            }

            // stopLocating runs even when no callback is set.
            application.stopLocating();

        }
    }
}
