/*
 * Callbacks from a blog picker: a request to add, or the blog that was picked.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Blog;

public interface BlogSelectListener {
    public void onAddClick();

    public void onBlogSelected(Blog blog);
}
