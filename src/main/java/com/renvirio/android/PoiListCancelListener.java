/*
 * On click, sets RESULT_CANCELED and then finishes PoiListActivity.
 */
package com.renvirio.android;

import android.app.Activity;
import android.view.View;

class PoiListCancelListener implements View.OnClickListener {

    final PoiListActivity activity;

    PoiListCancelListener(PoiListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so that it is delivered to the activity that started
        // this one.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
