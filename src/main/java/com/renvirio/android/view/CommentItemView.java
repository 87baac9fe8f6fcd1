/*
 * Reuses the item_blog_comment layout but hides its blog block and bottom time line. The time is
 * shown in the portrait header instead. bind stores the comment that a tap reports. The listener
 * is fixed at construction and may be null.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.BlogComment;

/**
 * A comment on a blog: its author, time and text; a tap goes to the listener (to reply to it).
 */
public class CommentItemView extends LinearLayout implements View.OnClickListener {

    private PortraitTopView portraitView;
    private TextView commentView;

    private BlogComment comment;

    private final CommentActionListener listener;

    public CommentItemView(Context context, CommentActionListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View rootView = View.inflate(context, R.layout.item_blog_comment, this);
        portraitView = (PortraitTopView) rootView.findViewById(R.id.lt_portrait);
        commentView = (TextView) rootView.findViewById(R.id.tv_comment);
        // These two parts of the shared layout have no data in this row, so they are removed from
        // layout with GONE.
        rootView.findViewById(R.id.lt_blog).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_time_bottom).setVisibility(View.GONE);

        setOnClickListener(this);
    }

    public void bind(BlogComment comment) {
        this.comment = comment;

        // The creation time goes into the portrait header, since the bottom time line is hidden.
        portraitView.bind(comment.getUserInfo(), comment.getCreated());
        commentView.setText(comment.getComment());
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op. A tap before bind reports a null comment.
        if (listener != null) {
            listener.onCommentAction(this, comment);
        }
    }
}
