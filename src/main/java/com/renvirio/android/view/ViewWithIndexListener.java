/*
 * Callback that receives a selected view together with its position.
 */
package com.renvirio.android.view;

public interface ViewWithIndexListener {
    public void onViewSelected(ViewWithIndex viewWithIndex);
}
