/*
 * A footer row, built in code only, that shows the blog's comment count and opens
 * BlogCommentListActivity with the blog when tapped.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.BlogCommentListActivity;
import com.renvirio.android.R;
import com.renvirio.android.model.Blog;

/**
 * Ends the comments shown with a blog when it has more; a tap opens all of them.
 */
public class BlogDetailCommentMoreView extends LinearLayout implements View.OnClickListener {

    private TextView moreView;

    private Blog blog;

    public BlogDetailCommentMoreView(Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.view_blog_detail_comment_more, this);
        moreView = (TextView) rootView.findViewById(R.id.comment_more_view);
        moreView.setOnClickListener(this);
    }

    public void bind(Blog blog) {
        this.blog = blog;
        // bind must run before any tap, since onClick passes the stored blog, which is null until
        // then.
        moreView.setText(getResources().getString(R.string.blog_comment_more, blog.getCommentNum()));
    }

    @Override
    public void onClick(View v) {
        // The whole blog goes as the "blog" extra, the same object bound here.
        Intent intent = new Intent(getContext(), BlogCommentListActivity.class);
        intent.putExtra("blog", blog);
        getContext().startActivity(intent);
    }
}
