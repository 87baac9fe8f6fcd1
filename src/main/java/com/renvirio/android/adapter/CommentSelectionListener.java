/*
 * Receives the comment picked in a row, through CommentItemListener.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.BlogComment;

public interface CommentSelectionListener {
    public abstract void onCommentSelected(BlogComment comment);
}
