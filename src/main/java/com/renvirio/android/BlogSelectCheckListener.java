/*
 * Toggles a blog's check mark in the picker and keeps the activity's list of selected blogs within
 * maxCount. It then refreshes both the selection strip and the list adapter.
 */
package com.renvirio.android;

import com.renvirio.android.model.Blog;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.SelectableBlogItemView;

/**
 * The listener to monitor the checking operation on blog items
 */
class BlogSelectCheckListener implements BlogSelectionListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectCheckListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogToggled(SelectableBlogItemView item, Blog blog) {
        if (item.isBlogChecked()) {
            item.setBlogChecked(false);
            activity.blogs.remove(blog);
        } else {
            // Checking is refused once the list holds maxCount blogs, e.g. with a limit of 3 a
            // fourth tap shows the limit message instead.
            if (activity.blogs.size() < activity.maxCount) {
                item.setBlogChecked(true);
                // The contains check keeps a blog from being listed twice.
                if (!activity.blogs.contains(blog)) {
                    activity.blogs.add(blog);
                }
            } else {
                MessageHelper.getInstance().showMessage(
                        activity.getString(R.string.blog_select_msg_max_reached, activity.maxCount));
            }
        }
        activity.blogSelectView.setBlogs(activity.blogs);
        activity.adapter.notifyDataSetChanged();
    }
}
