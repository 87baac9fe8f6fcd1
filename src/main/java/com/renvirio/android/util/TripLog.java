/*
 * Thin wrapper over android.util.Log: debug, info, warn and error each have a one-argument and a
 * tagged form, plus logException for stack traces.
 */
package com.renvirio.android.util;

import android.util.Log;

/**
 * Every method logs only when DebugConfig.DEBUG is true. Otherwise each call does nothing.
 */
public class TripLog {

    /**
     * The one-argument forms use the fixed tag "renvirio".
     */
    public static void debug(String message) {
        // Each short form forwards to its tagged form, so the DEBUG check lives in one place per
        // level.
        debug("renvirio", message);
    }

    public static void info(String message) {
        info("renvirio", message);
    }

    public static void warn(String message) {
        warn("renvirio", message);
    }

    public static void error(String message) {
        error("renvirio", message);
    }

    public static void logException(Exception e) {
        logException("renvirio", e);
    }

    public static void debug(String tag, String message) {
        if (DebugConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (DebugConfig.DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {

        if (DebugConfig.DEBUG) {
            Log.w(tag, message);
        }

    }

    public static void error(String tag, String message) {
        if (DebugConfig.DEBUG) {
            Log.e(tag, message);
        }
    }

    public static void logException(String tag, Exception e) {
        if (DebugConfig.DEBUG) {
            // Passing the exception as the third argument makes Log print its stack trace after
            // the fixed text "Exception : ".
            Log.e(tag, "Exception : ", e);
        }
    }
}
