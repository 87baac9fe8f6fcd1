/*
 * Receives the list BlogCommentPageTask delivers, or null after an IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogCommentList;

public interface BlogCommentPageListener {

    public void onBlogCommentPageLoaded(BlogCommentList result);

}
