/*
 * On click, hands the BlogView's current blog to AppUtils.openBlogDetail. The field is read at
 * click time, so a rebound view opens its new blog.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class BlogViewClickListener implements View.OnClickListener {

    final BlogView blogView;

    BlogViewClickListener(BlogView blogView) {
        this.blogView = blogView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openBlogDetail(blogView.getContext(), blogView.blog);
    }
}
