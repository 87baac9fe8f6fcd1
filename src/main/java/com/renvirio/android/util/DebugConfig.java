/*
 * Holds a compile-time DEBUG constant and four runtime debug switches, all off.
 */
package com.renvirio.android.util;

public class DebugConfig {

    public static final boolean DEBUG = false;

    public static boolean sPushDebug = false;
    public static boolean sEMDebug = false;
    public static boolean sNetDebug = false;
    public static boolean sLogDebug = false;

}
