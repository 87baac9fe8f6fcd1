/*
 * Shows SendActivity's keyboard when the prompt reports false and hides it when it reports true.
 */
package com.renvirio.android;

import com.renvirio.android.util.PromptListener;

class SendStatusCallback implements PromptListener {

        final SendActivity activity;

        SendStatusCallback(SendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean status) {
            activity.setKeyboardVisible(!status);
        }

    }
