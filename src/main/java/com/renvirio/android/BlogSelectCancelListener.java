/*
 * Leaves the blog picker without a selection: a click sets RESULT_CANCELED and finishes, so the
 * starting activity receives no chosen blogs.
 */
package com.renvirio.android;

import android.app.Activity;
import android.view.View;

class BlogSelectCancelListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectCancelListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
