/*
 * On click, asks the composer to discard its draft, passing SendActivity along.
 */
package com.renvirio.android;

import android.view.View;

class SendDiscardClickListener implements View.OnClickListener {

    final SendActivity activity;

    SendDiscardClickListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.composer.discardDraft(activity);
    }

    }
