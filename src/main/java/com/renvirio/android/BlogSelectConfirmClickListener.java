/*
 * A click on the attached view asks the blog picker activity to launch its country picker.
 */
package com.renvirio.android;

import android.view.View;

class BlogSelectConfirmClickListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectConfirmClickListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchCountryPicker();
    }
}
