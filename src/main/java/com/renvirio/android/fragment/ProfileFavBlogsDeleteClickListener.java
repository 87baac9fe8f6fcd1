/*
 * Delete action of the long-press sheet. It reaches ProfileFavBlogsFragment through the long-click
 * listener's owner and passes the blog captured at the press to favoriteBlog.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.model.Blog;

class ProfileFavBlogsDeleteClickListener implements View.OnClickListener {
    final ProfileFavBlogsItemLongClickListener owner;
    private final Blog blog;

    ProfileFavBlogsDeleteClickListener(ProfileFavBlogsItemLongClickListener profileFavBlogsItemLongClickListener, Blog blog) {
        this.owner = profileFavBlogsItemLongClickListener;
        this.blog = blog;
    }

    @Override
    public void onClick(View v) {
        owner.owner.favoriteBlog(blog);
    }
}
