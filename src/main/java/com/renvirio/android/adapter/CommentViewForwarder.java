/*
 * Given to each new CommentItemView by BlogDetailAdapter, it passes a row's view and comment to
 * the adapter's BlogDetailListener, read at call time, and does nothing while that listener is
 * null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.CommentActionListener;
import com.renvirio.android.view.CommentItemView;

class CommentViewForwarder implements CommentActionListener {
    final BlogDetailAdapter owner;

    CommentViewForwarder(BlogDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentAction(CommentItemView view, BlogComment comment) {
        if (owner.listener != null) {
            owner.listener.onCommentAction(view, comment);
        }
    }
}
