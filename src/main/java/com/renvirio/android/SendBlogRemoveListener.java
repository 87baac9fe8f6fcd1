package com.renvirio.android;

import com.mobeta.android.dslv.t;

class SendBlogRemoveListener implements t {

    final SendBlogActivity activity;

    SendBlogRemoveListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int pos) {
        // Rows map to composer indices plus one.
        activity.composer.removeItem(pos + 1);
        activity.reloadItems(true);
    }

}
