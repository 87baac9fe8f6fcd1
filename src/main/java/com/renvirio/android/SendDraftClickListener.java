/*
 * On click, asks the composer to save its draft, passing SendActivity along.
 */
package com.renvirio.android;

import android.view.View;

class SendDraftClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendDraftClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.composer.saveDraft(activity);
    }

}
