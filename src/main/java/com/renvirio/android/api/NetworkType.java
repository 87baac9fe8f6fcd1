/*
 * Enumerates three network kinds: nothing, mobile and Wi-Fi.
 */
package com.renvirio.android.api;

enum NetworkType {
	NOTHING, MOBILE, WIFI
}
