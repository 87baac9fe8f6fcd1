package com.renvirio.android;

import com.mobeta.android.dslv.o;

class SendBlogDragListener implements o {

    final SendBlogActivity activity;

    SendBlogDragListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int start, int end) {
        // Dropping a row where it started does nothing; otherwise rows map to composer indices
        // plus one.
        if (start != end) {
            activity.composer.moveItem(start + 1, end + 1);
            activity.reloadItems(true);
        }
    }

}
