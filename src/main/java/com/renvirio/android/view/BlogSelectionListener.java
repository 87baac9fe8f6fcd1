/*
 * The row passes itself along with its blog, so the listener can set that row's check directly.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Blog;

/**
 * Told when the check area of a blog row in a picker is tapped; the listener decides whether the
 * row's check changes.
 */
public interface BlogSelectionListener {

    void onBlogToggled(SelectableBlogItemView item, Blog blog);
}
