/*
 * The row comes with its comment, so the listener knows which one was tapped.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.BlogComment;

/**
 * Told when a comment row is tapped.
 */
public interface CommentActionListener {

    void onCommentAction(CommentItemView view, BlogComment comment);
}
