package com.renvirio.android;

import android.view.View;

/**
 * On click fav listener for an BlogDetailActivity
 */
class BlogDetailFavClickListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    /**
     * Passes the current favorite state, so the toggle flips it in either direction.
     */
    BlogDetailFavClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite(activity.blog.isFav());
    }
}
