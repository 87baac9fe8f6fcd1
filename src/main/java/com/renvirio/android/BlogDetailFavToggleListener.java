/*
 * On a click, asks the blog detail screen to toggle the favourite, passing the blog's current
 * isFav state.
 */
package com.renvirio.android;

import android.view.View;

class BlogDetailFavToggleListener implements View.OnClickListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogDetailFavToggleListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite(activity.blog.isFav());
    }
}
