// Stand-in for the Easemob chat SDK 2.x com.easemob.util.EMLog.
package com.easemob.util;

import android.util.Log;

/**
 * The SDK's log: debug lines are written only in debug mode (EMChat.setDebugMode).
 */
public class EMLog {

    public static boolean debugMode;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
