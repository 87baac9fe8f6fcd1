/*
 * AddCommentReplyTask.onPostExecute calls this once with the result of
 * RenvirioApi.addCommentReply.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogCommentResult;

/**
 * Receives the comment reply outcome on the UI thread; result may be null.
 */
public interface AddCommentReplyListener {
    void onBlogCommentLoaded(BlogCommentResult result);
}
