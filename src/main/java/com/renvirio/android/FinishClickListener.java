/*
 * Click listener that closes the chat activity it was built with; the clicked view is ignored.
 */
package com.renvirio.android;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChatActivity activity;

    FinishClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
