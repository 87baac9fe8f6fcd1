/*
 * Copies the text box's whole text into the activity's composer on every change, so the composer
 * always holds what the box shows.
 */
package com.renvirio.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the composer's text in step with the text box.
 */
class SendBlogContentWatcher implements TextWatcher {

    final SendBlogActivity activity;

    SendBlogContentWatcher(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged already sees the new text, so the full string replaces the composer's
        // content each time, not just the span that changed.
        activity.composer.setContent(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
