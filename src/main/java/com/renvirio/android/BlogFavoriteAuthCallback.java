package com.renvirio.android;

import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback invoked with a message from the favorite result check
 */
class BlogFavoriteAuthCallback implements StringResultCallback {
    /**
     * The main callback
     */
    final BlogFavoriteCallback listener;

    /**
     * Receives the message produced while checking a favorite result.
     */
    BlogFavoriteAuthCallback(BlogFavoriteCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String message) {
        // Marks the blog as a favorite without changing the count or the user list.
        MessageHelper.getInstance().showMessage(message);
        listener.activity.blog.setFav(true);
        listener.activity.refreshContent();
    }
}
