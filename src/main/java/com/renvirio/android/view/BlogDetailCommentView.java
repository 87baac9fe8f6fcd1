/*
 * A header row, made in code only, that shows a blog's comment count through the
 * blog_comment_count string.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;

/**
 * Heads the comments of a blog with their count.
 */
public class BlogDetailCommentView extends LinearLayout {

    private TextView countView;

    public BlogDetailCommentView(Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.view_blog_detail_comment, this);
        countView = (TextView) rootView.findViewById(R.id.comment_count_view);
    }

    public void bind(Blog blog) {
        // The count is read at bind time, so bind must be called again after it changes.
        countView.setText(getResources().getString(R.string.blog_comment_count, blog.getCommentNum()));
    }
}
