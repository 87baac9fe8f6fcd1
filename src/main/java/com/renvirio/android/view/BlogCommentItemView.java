/*
 * Renders one blog comment in a list row, with two switches chosen by the caller: an author
 * portrait header and a preview of the commented blog. Both flags start false and are read only
 * inside update, so setPortraitVisible and setBlogVisible must be called before update to take
 * effect. The posting time appears in the portrait header when that is shown, otherwise in a
 * bottom label.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class BlogCommentItemView extends LinearLayout {

    private PortraitTopView mPortraitLt;
    private TextView mCommentTv;
    private DataBottomView mBlogLt;
    private TextView mTimeBottomTv;

    private boolean mPortraitVisible;
    private boolean mBlogVisible;

    private BlogComment mBlogComment;

    public BlogCommentItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View v = View.inflate(context, R.layout.item_blog_comment, this);

        mPortraitLt = (PortraitTopView) v.findViewById(R.id.lt_portrait);
        mCommentTv = (TextView) v.findViewById(R.id.tv_comment);
        mBlogLt = (DataBottomView) v.findViewById(R.id.lt_blog);
        mTimeBottomTv = (TextView) v.findViewById(R.id.tv_time_bottom);
    }

    public void update(BlogComment blogComment) {
        mBlogComment = blogComment;

        if (mPortraitVisible) {
            mPortraitLt.setVisibility(View.VISIBLE);
            mPortraitLt.bind(mBlogComment.getUserInfo(), mBlogComment.getCreated());
        } else {
            mPortraitLt.setVisibility(View.GONE);
        }

        mCommentTv.setText(mBlogComment.getComment());

        if (mBlogVisible) {
            Blog blog = mBlogComment.getBlog();
            // Padding is reset here because the other branch indents the text, and a later update
            // on the same view would otherwise keep that indent.
            mCommentTv.setPadding(0, 0, 0, 0);

            if (blog == null) {
                mBlogLt.setVisibility(View.GONE);
            } else {
                mBlogLt.setVisibility(View.VISIBLE);
                mBlogLt.update(blog.getFirstPic(), blog.getUserInfo(), blog.getTitle());
            }
        } else {
            mBlogLt.setVisibility(View.GONE);
            // Indents the comment by 41 dp, converted to pixels for the screen density, when no
            // blog preview is shown.
            mCommentTv.setPadding(Utils.dip2px(getContext(), 41), 0, 0, 0);
        }

        if (mPortraitVisible) {
            mTimeBottomTv.setVisibility(View.GONE);
        } else {
            mTimeBottomTv.setVisibility(View.VISIBLE);
            // getCreated is treated as seconds; the 1000L literal makes the product a long in
            // milliseconds.
            mTimeBottomTv.setText(Utils.formatDate2(getContext(),
                    new Date(mBlogComment.getCreated() * 1000L)));
        }
    }

    public void setPortraitVisible(boolean portraitVisible) {
        mPortraitVisible = portraitVisible;
    }

    public void setBlogVisible(boolean blogVisible) {
        mBlogVisible = blogVisible;
    }
}
