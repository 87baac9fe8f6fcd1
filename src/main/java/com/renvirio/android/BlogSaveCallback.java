/*
 * Handles the server's answer to saving a blog. MessageHelper checks the result and is handed a
 * BlogSaveAuthCallback that marks the blog saved and redraws the screen. A passing check
 * broadcasts save success through the application context.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.TokenActionResultCallback;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback for saving a blog
 */
class BlogSaveCallback implements TokenActionResultCallback {
    /**
     * The related blog id
     */
    final private String blogId;
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogSaveCallback(BlogDetailActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onResult(ResultBean result) {
        if (MessageHelper.getInstance().checkResult(result, new BlogSaveAuthCallback(this))) {
            // A save-success broadcast is what makes BlogActionReceiver raise the save count.
            AppUtils.broadcastSaveBlogSuccess(activity.getApplicationContext(), blogId, activity.blogId);
        }
    }
}
