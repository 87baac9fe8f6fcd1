/*
 * Focus-change listener for the chat screen whose handler does nothing, so focus changes cause no
 * action.
 */
package com.renvirio.android;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    FocusChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
