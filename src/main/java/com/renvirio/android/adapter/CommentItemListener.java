/*
 * Turns a CommentItemView action into onCommentSelected on CommentItemAdapter's listener, passing
 * only the comment; the listener is read on each call, and nothing happens while it is null.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.CommentActionListener;
import com.renvirio.android.view.CommentItemView;

class CommentItemListener implements CommentActionListener {
    final CommentItemAdapter owner;

    CommentItemListener(CommentItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentAction(CommentItemView view, BlogComment comment) {
        if (owner.listener != null) {
            owner.listener.onCommentSelected(comment);
        }
    }
}
