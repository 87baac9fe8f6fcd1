/*
 * Reads Settings.Secure.ANDROID_ID on each call and turns a missing value into "", so callers
 * never get null.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the server knows this device by.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
