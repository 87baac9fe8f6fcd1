/*
 * Copies the title box's whole text into the activity's composer on every change, so the
 * composer's title always matches the box.
 */
package com.renvirio.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the composer's title in step with the title box.
 */
class SendBlogTitleWatcher implements TextWatcher {

    final SendBlogActivity activity;

    SendBlogTitleWatcher(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole new title replaces the old one on each change, not just the edited span.
        activity.composer.setTitle(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
