/*
 * Callback that receives the tapped wrapper tile.
 */
package com.renvirio.android.view;

public interface MediaWrapperListener {
    public void onWrapperClick(MediaWrapperView view);
}
