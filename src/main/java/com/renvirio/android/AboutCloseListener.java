package com.renvirio.android;

import android.view.View;

/**
 * On click close listener for an AboutActivity
 */
class AboutCloseListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final AboutActivity activity;

    /**
     * Closes the owning about screen when clicked.
     */
    AboutCloseListener(AboutActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
