/*
 * Receives BlogCommentReplyTask's comment list, or null after an IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogCommentList;

public interface BlogCommentReplyListener {

    public void onBlogCommentRepliesLoaded(BlogCommentList result);

}
