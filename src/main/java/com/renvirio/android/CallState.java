/*
 * Outcome of an ended call; CallEndTask stores every value except REFUESD.
 */
package com.renvirio.android;

enum CallState {
	CANCED, NORMAL, REFUESD, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY
}
