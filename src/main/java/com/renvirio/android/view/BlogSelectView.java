/*
 * Shows a horizontally scrolling pick list of blogs with a count line, and hides itself when there
 * is nothing to pick. setBlogs stores the list and refreshes the adapter, which is constructed
 * around this view. Item, count and background taps go to listener objects that also receive this
 * view and can reach the package-private blogs and listener fields.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;

import java.util.List;

public class BlogSelectView extends RelativeLayout {

    private HorizontalListView blogList;
    private BaseAdapter adapter;
    private TextView countView;

    List<Blog> blogs;

    BlogSelectListener listener;

    public BlogSelectView(Context context) {
        super(context);
        initView();
    }

    public BlogSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlogSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setOnBlogSelectListener(BlogSelectListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.blog_select_view, this);
        // Clicks on the background of the whole view are handled apart from item clicks and count
        // clicks.
        setOnClickListener(new BlogSelectBackgroundClickListener(this));

        blogList = (HorizontalListView)rootView.findViewById(R.id.blog_list);
        blogList.setOnItemClickListener(new BlogSelectItemClickListener(this));
        adapter = new BlogSelectAdapter(this);
        blogList.setAdapter(adapter);

        countView = (TextView)rootView.findViewById(R.id.count_view);
        countView.setOnClickListener(new BlogSelectClickListener(this));
    }

    public void setBlogs(List<Blog> blogs) {
        this.blogs = blogs;
        // The adapter is notified before visibility changes, so it sees the new list even when the
        // view is then hidden.
        adapter.notifyDataSetChanged();

        // A null list and an empty list both hide the whole view, and the count text is left as it
        // was.
        if (this.blogs == null || this.blogs.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The count line is built from the list size, e.g. 4 for four blogs.
            countView.setText(getContext().getString(R.string.x_tips_available, this.blogs.size()));
        }
    }

}
