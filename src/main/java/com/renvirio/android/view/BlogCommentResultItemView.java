/*
 * Shows one blog comment as a result row: author portrait with the verification mark, the comment
 * text and its time in a bottom label. Taps on the question area go to an optional
 * OnCommentClickListener together with the comment last passed to update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class BlogCommentResultItemView extends LinearLayout {

    private PortraitTopView mPortraitLt;
    private TextView mDetailTv;
    private TextView mTimeBottomTv;
    private FrameLayout mQuestionLt;

    private BlogComment mBlogComment;

    private OnCommentClickListener mListener;

    public BlogCommentResultItemView(Context context) {
        super(context);
        init(context);
    }

    public BlogCommentResultItemView(Context context, OnCommentClickListener listener) {
        this(context);
        mListener = listener;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View v = View.inflate(context, R.layout.item_blog_comment_result, this);

        mPortraitLt = (PortraitTopView) v.findViewById(R.id.lt_portrait);
        mPortraitLt.setVerifyVisible(true);
        // The header hides the time because update writes it to the bottom label instead.
        mPortraitLt.setTimeVisible(false);
        mDetailTv = (TextView) v.findViewById(R.id.tv_detail);
        mTimeBottomTv = (TextView) v.findViewById(R.id.tv_time_bottom);
        mQuestionLt = (FrameLayout) v.findViewById(R.id.lt_question);

        mQuestionLt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, as after the one-argument constructor, taps on this area do
                // nothing.
                if (mListener != null) {
                    mListener.onReplay(BlogCommentResultItemView.this, mBlogComment);
                }
            }
        });
    }

    /**
     * Implemented by the owner to react to a tap on a row's question area; it receives the row and
     * its comment.
     */
    public interface OnCommentClickListener {
        public void onReplay(BlogCommentResultItemView view, BlogComment blogComment);
    }

    public void update(BlogComment blogComment) {
        mBlogComment = blogComment;

        mPortraitLt.bind(mBlogComment.getUserInfo(), mBlogComment.getCreated());
        mDetailTv.setText(mBlogComment.getComment());

        // getCreated is in seconds; multiplying by 1000L turns it into milliseconds as a long for
        // Date.
        mTimeBottomTv.setText(Utils.formatDate2(getContext(),
                new Date(mBlogComment.getCreated() * 1000L)));
    }
}
