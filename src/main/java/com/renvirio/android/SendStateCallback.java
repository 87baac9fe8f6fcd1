/*
 * Shows the keyboard when the prompt reports false and hides it when it reports true.
 */
package com.renvirio.android;

import com.renvirio.android.util.PromptListener;

class SendStateCallback implements PromptListener{

    final SendActivity activity;

    SendStateCallback(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean state) {
        activity.setKeyboardVisible(!state);
    }

}
