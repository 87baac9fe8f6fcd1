/*
 * Registering any click listener makes the view clickable, and that alone makes Android treat its
 * taps as handled. onClick adds nothing.
 */
package com.renvirio.android.view;

import android.view.View;

/**
 * Takes taps on the background of the chosen-blogs strip, so they do not reach the list behind
 * it; they do nothing else.
 */
class BlogSelectBackgroundClickListener implements View.OnClickListener {

    final BlogSelectView selectView;

    BlogSelectBackgroundClickListener(BlogSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
    }
}
