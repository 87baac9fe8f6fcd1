package com.renvirio.android.util;

/**
 * Build settings read by TripLog and RenvirioApi.
 */
public class AppConfig {

    /**
     * Off: TripLog stays silent and RenvirioApi uses the release server, never the debug address.
     */
    public static final boolean DEBUG = false;

}
