/*
 * Callback that receives BlogCommentTask's BlogCommentResult, which is null when the request
 * fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogCommentResult;

public interface BlogCommentListener {
    public abstract void onResult(BlogCommentResult result);
}
