/*
 * Stacks up to three blog rows vertically, binds them from the front of the list and hides any row
 * without a blog. Each row gets its index 0, 1 or 2 as the position for its thumbnail loader.
 * Items past the third are ignored.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;

import java.util.ArrayList;
import java.util.List;

public class BlogsView extends LinearLayout {

    private BlogView firstBlogView;
    private BlogView secondBlogView;
    private BlogView thirdBlogView;

    private List<Blog> blogs;

    public BlogsView(Context context) {
        super(context);

        initView();
    }

    public BlogsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BlogsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        View rootView = View.inflate(getContext(), R.layout.blogs_view, this);

        firstBlogView = (BlogView)rootView.findViewById(R.id.first_blog_view);
        secondBlogView = (BlogView)rootView.findViewById(R.id.second_blog_view);
        thirdBlogView = (BlogView)rootView.findViewById(R.id.third_blog_view);
    }

    public void bind(List<Blog> blogs) {
        // Null is treated as an empty list, which hides all three rows.
        this.blogs = blogs == null ? new ArrayList<Blog>() : blogs;

        if (this.blogs.size() == 0) {
            firstBlogView.setVisibility(View.GONE);
            secondBlogView.setVisibility(View.GONE);
            thirdBlogView.setVisibility(View.GONE);
        } else {
            firstBlogView.setVisibility(View.VISIBLE);
            firstBlogView.bind(this.blogs.get(0), 0);

            // A one-item list shows only the first row; a five-item list shows all three and drops
            // the last two items.
            if (this.blogs.size() == 1) {
                secondBlogView.setVisibility(View.GONE);
                thirdBlogView.setVisibility(View.GONE);
            } else {
                secondBlogView.setVisibility(View.VISIBLE);
                secondBlogView.bind(this.blogs.get(1), 1);
                if (this.blogs.size() == 2) {
                    thirdBlogView.setVisibility(View.GONE);
                } else {
                    thirdBlogView.setVisibility(View.VISIBLE);
                    thirdBlogView.bind(this.blogs.get(2), 2);
                }
            }
        }
    }

}
