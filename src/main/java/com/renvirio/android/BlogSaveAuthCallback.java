package com.renvirio.android;

import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback invoked with a message from the save result check
 */
class BlogSaveAuthCallback implements StringResultCallback {
    /**
     * The main callback
     */
    final BlogSaveCallback listener;

    /**
     * Receives the message produced while checking a save result.
     */
    BlogSaveAuthCallback(BlogSaveCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String message) {
        // Shows the message and marks the blog saved, without changing the save count.
        MessageHelper.getInstance().showMessage(message);
        listener.activity.blog.setSave(true);
        listener.activity.refreshContent();
    }
}
