/*
 * Declares a single no-argument completion hook, onComplete, for callers to invoke.
 */
package com.renvirio.android.view;

public interface Callback {

    void onComplete();
}
