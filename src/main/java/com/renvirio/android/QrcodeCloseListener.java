/*
 * Closes QrcodeActivity on any click by calling finish.
 */
package com.renvirio.android;

import android.view.View;

class QrcodeCloseListener implements View.OnClickListener {

    final QrcodeActivity activity;

    QrcodeCloseListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
