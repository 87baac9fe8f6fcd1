/*
 * Reacts to the selection strip. Tapping a selected blog removes it from the activity's list and
 * refreshes the strip and the list, while the add button returns the whole selection to the
 * caller.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.Blog;
import com.renvirio.android.view.BlogSelectListener;

import java.util.ArrayList;

/**
 * The listener to receive the blog removal and add events
 */
class BlogSelectResultListener implements BlogSelectListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectResultListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogSelected(Blog blog) {
        activity.blogs.remove(blog);
        activity.blogSelectView.setBlogs(activity.blogs);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick() {
        Intent data = new Intent();
        // The selection is copied into an ArrayList, the type putParcelableArrayListExtra
        // requires.
        ArrayList<Blog> selectedBlogs = new ArrayList<Blog>();
        selectedBlogs.addAll(activity.blogs);
        data.putParcelableArrayListExtra("blogs", selectedBlogs);
        // RESULT_OK with the blogs extra tells the caller that picking has finished.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
