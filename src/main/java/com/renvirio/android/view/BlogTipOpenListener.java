/*
 * On click, hands the tip's current blog to AppUtils.openBlogDetail. The field is read at click
 * time, so a rebound tip opens its new blog.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class BlogTipOpenListener implements View.OnClickListener {

    final BlogTipView tipView;

    BlogTipOpenListener(BlogTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openBlogDetail(tipView.getContext(), tipView.blog);
    }
}
