/*
 * Removes a tapped blog tip from the composer's linked blogs and refreshes the tip view, hiding it
 * once none remain.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.Blog;
import com.renvirio.android.view.BlogTipListener;
import com.renvirio.android.view.BlogTipView;

import java.util.List;

class SendBlogTipListener implements BlogTipListener {

    final SendActivity activity;

    SendBlogTipListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogTipClick(BlogTipView view, Blog blog) {
        List<Blog> blogs = activity.composer.getBlogs();
        // Removal relies on Blog.equals, and the list is written back with setBlogs so the
        // composer holds the updated list.
        blogs.remove(blog);
        activity.composer.setBlogs(blogs);

        // An empty list hides the view instead of binding nothing.
        if (blogs.isEmpty()) {
            activity.blogTipsView.setVisibility(View.GONE);
        } else {
            activity.blogTipsView.setVisibility(View.VISIBLE);
            activity.blogTipsView.bind(blogs);
        }
    }

}
