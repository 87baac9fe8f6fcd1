/*
 * Forwards a comment chosen in the list adapter to the activity's replyToComment, adding nothing
 * of its own.
 */
package com.renvirio.android;

import com.renvirio.android.adapter.CommentSelectionListener;
import com.renvirio.android.model.BlogComment;

class CommentSelectListener implements CommentSelectionListener {
    final BlogCommentListActivity activity;

    CommentSelectListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSelected(BlogComment comment) {
        activity.replyToComment(comment);
    }
}
