/*
 * Shows one blog as a row with a thumbnail of its first picture, the title, and read and favorite
 * counts. bind stores the blog in a package-private field so the click listener, built around this
 * view at setup, can reach it. The list position is passed on to the thumbnail loader.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.util.AppUtils;

public class BlogView extends RelativeLayout {

    Blog blog;

    private ImageView pic;
    private TextView titleView;
    private TextView readNumView;
    private TextView favoriteNumView;

    public BlogView(Context context) {
        super(context);

        initView();
    }

    public BlogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BlogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.tb_bg_white);
        // The minimum height comes from a dimension, so the row keeps its size before the
        // thumbnail has loaded.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.blog_view_height));

        View rootView = View.inflate(getContext(), R.layout.blog_view_view, this);

        pic = (ImageView)rootView.findViewById(R.id.pic);
        titleView = (TextView)rootView.findViewById(R.id.blog_title_view);
        readNumView = (TextView)rootView.findViewById(R.id.blog_read_num_view);
        favoriteNumView = (TextView)rootView.findViewById(R.id.blog_fav_num_view);

        setOnClickListener(new BlogViewClickListener(this));
    }

    public void bind(Blog blog, int position) {
        this.blog = blog;

        // The result of getFirstPic goes straight to the loader; AppUtils decides what happens
        // when it is null.
        AppUtils.loadPicThumb(getContext(), pic, this.blog.getFirstPic(), position);
        titleView.setText(this.blog.getTitle());
        readNumView.setText(String.valueOf(this.blog.getReadNum()));
        favoriteNumView.setText(String.valueOf(this.blog.getFavoriteNum()));
    }
}
