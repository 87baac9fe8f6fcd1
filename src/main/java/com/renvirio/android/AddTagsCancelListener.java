/*
 * Closes the tag-adding screen on a click, setting RESULT_CANCELED first so the activity that
 * started it receives a cancelled result.
 */
package com.renvirio.android;

import android.app.Activity;
import android.view.View;

class AddTagsCancelListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final AddTagsActivity activity;

    AddTagsCancelListener(AddTagsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
