/*
 * Starts a reply to the comment bound at construction when its view is clicked. The keyboard is
 * shown first, then that comment becomes the activity's reply target.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.BlogComment;

class CommentReplyClickListener implements View.OnClickListener {
    final BlogCommentListActivity activity;
    private final BlogComment comment;

    CommentReplyClickListener(BlogCommentListActivity activity, BlogComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        activity.toggleKeyboard(true);
        activity.setReplyTarget(comment);
    }
}
