/*
 * Shows one blog as a selectable row with a picture, title and checkbox. The checkbox cannot be
 * tapped itself. Taps on its surrounding area go to an optional OnBlogClickListener, which decides
 * the state and applies it with setBlogChecked, while taps elsewhere on the row open the blog's
 * detail screen. update binds the blog and sets the check state and picture.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.util.Utils;

public class BlogSelectItemView extends FrameLayout {


    private FrameLayout mCheckLt;
    private ImageView mPicIv;
    private TextView mBlogContentTv;
    private CheckBox mBlogCb;

    private OnBlogClickListener mListener;

    private Blog mBlog;

    public BlogSelectItemView(Context context) {
        super(context);
        init();
    }

    public BlogSelectItemView(Context context, OnBlogClickListener listener) {
        this(context);
        mListener = listener;
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_item);

        View v = View.inflate(getContext(), R.layout.item_blog_select, this);

        mPicIv = (ImageView) v.findViewById(R.id.iv_pic);
        mBlogContentTv = (TextView) v.findViewById(R.id.tv_blog_content);
        mCheckLt = (FrameLayout) findViewById(R.id.lt_check);
        mBlogCb = (CheckBox) v.findViewById(R.id.cb_blog);

        // Keeps the checkbox from toggling itself, so its state changes only through update or
        // setBlogChecked.
        mBlogCb.setClickable(false);

        // The check area is clickable, so its taps are handled here and do not reach the row's own
        // click listener below.
        mCheckLt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onBlogClick(BlogSelectItemView.this, mBlog);
                }
            }
        });
        
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startBlogDetailActivity(getContext(), mBlog);
            }
        });
    }

    public interface OnBlogClickListener {
        public void onBlogClick(BlogSelectItemView view, Blog blog);
    }

    public void update(Blog blog, boolean checked, int checkedPosition) {
        mBlog = blog;

        // checkedPosition is passed through to Utils.setCardPic unchanged.
        Utils.setCardPic(getContext(), mPicIv, mBlog.getFirstPic(), checkedPosition);

        mBlogContentTv.setText(mBlog.getTitle());

        mBlogCb.setChecked(checked);
    }
    
    public boolean isBlogChecked() {
        return mBlogCb.isChecked();
    }

    public void setBlogChecked(boolean checked) {
        mBlogCb.setChecked(checked);
    }
}
