/*
 * Callback that receives GeocodeTask's single Address, or null if none is found.
 */
package com.renvirio.android.task;

import android.location.Address;

public interface GeocodeListener {

    public void onResult(Address result);
}
