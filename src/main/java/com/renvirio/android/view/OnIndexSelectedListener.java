/*
 * Callback that receives the integer index a user picked, for callers that select by position.
 */
package com.renvirio.android.view;

public interface OnIndexSelectedListener {

    void onIndexSelected(int index);
}
