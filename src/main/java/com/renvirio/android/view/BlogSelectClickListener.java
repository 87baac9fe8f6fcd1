/*
 * Forwards a click to the owning BlogSelectView's listener as an add request, reading the listener
 * at click time and doing nothing when none is set.
 */
package com.renvirio.android.view;

import android.view.View;

class BlogSelectClickListener implements View.OnClickListener {

    final BlogSelectView selectView;

    BlogSelectClickListener(BlogSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
        if (selectView.listener != null) {
            selectView.listener.onAddClick();
        }
    }
}
