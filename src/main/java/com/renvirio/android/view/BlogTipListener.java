/*
 * Callback that receives the tapped blog tip together with the blog it shows.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.Blog;

public interface BlogTipListener {
    public void onBlogTipClick(BlogTipView iconTextView, Blog blog);
}
