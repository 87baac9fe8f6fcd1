/*
 * Mirrors SendActivity's text field into the composer on every change and refreshes the counter
 * from AppUtils.buildCountHint against the composer's content limit.
 */
package com.renvirio.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvirio.android.util.AppUtils;

class SendTextWatcher implements TextWatcher {

    final SendActivity activity;

    SendTextWatcher(SendActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the full new text in onTextChanged is needed, so the before and after callbacks stay
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint is built from the composer's stored content, not from s, so it reflects what
        // the composer holds.
        activity.composer.setContent(s.toString());
        activity.countView.setText(AppUtils.buildCountHint(
                activity, activity.composer.getContent(), activity.composer.getContentLimit()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    }
