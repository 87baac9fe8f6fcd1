/*
 * A callback with one method, given the message text once a result check succeeds.
 */
package com.renvirio.android.util;

/**
 * Handed the message of a successful result check.
 */
public interface StringResultCallback {

    void onSuccess(String message);

}
