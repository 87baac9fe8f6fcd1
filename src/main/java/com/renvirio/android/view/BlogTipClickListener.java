/*
 * Passes a click on a blog tip to that tip's listener, with the tip and its current blog both read
 * at click time. With no listener, the click is ignored.
 */
package com.renvirio.android.view;

import android.view.View;

class BlogTipClickListener implements View.OnClickListener {

    final BlogTipView tipView;

    BlogTipClickListener(BlogTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        if (tipView.listener != null) {
            tipView.listener.onBlogTipClick(tipView, tipView.blog);
        }
    }
}
