/*
 * BlogCommentListTask calls this on the UI thread with the page of comments it loaded.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogCommentList;

/**
 * Receives a page of blog comments. The result is null when the request failed.
 */
public interface BlogCommentListListener {

    public void onBlogCommentsLoaded(BlogCommentList result);

}
