/*
 * Reads itemView.blog at tap time, so it opens the author of whichever blog the row shows now. The
 * row's blog must be set before a tap.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

/**
 * Opens the profile of the blog's author.
 */
class BlogItemPortraitClickListener implements View.OnClickListener {

    final BlogItemView itemView;

    BlogItemPortraitClickListener(BlogItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openProfile(itemView.getContext(), itemView.blog.getUserInfo());
    }
}
