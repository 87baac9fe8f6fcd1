/*
 * A BlogSelectItemView whose click listener forwards to a BlogSelectionListener as a toggle. The
 * listener may be null, and then clicks are dropped.
 */
package com.renvirio.android.view;

import android.content.Context;

import com.renvirio.android.model.Blog;

/**
 * A BlogSelectItemView that reports its check area to a BlogSelectionListener.
 */
public class SelectableBlogItemView extends BlogSelectItemView {

    public SelectableBlogItemView(Context context, final BlogSelectionListener listener) {
        super(context, new OnBlogClickListener() {

            @Override
            public void onBlogClick(BlogSelectItemView view, Blog blog) {
                if (listener != null) {
                    // Casts the reported view to this class before passing it on.
                    listener.onBlogToggled((SelectableBlogItemView) view, blog);
                }
            }
        });
    }

    /**
     * Only a new name for update, with the same arguments.
     */
    public void bind(Blog blog, boolean checked, int position) {
        update(blog, checked, position);
    }
}
