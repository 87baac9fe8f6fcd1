/*
 * Mutable holder that pairs a view with a position.
 */
package com.renvirio.android.view;

import android.view.View;

public class ViewWithIndex {
    public View view;
    public int position;

    public ViewWithIndex(View view, int position) {
        this.view = view;
        this.position = position;
    }

}
