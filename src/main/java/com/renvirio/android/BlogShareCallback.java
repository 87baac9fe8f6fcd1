/*
 * Handles a result bean for a blog action on the detail screen. When MessageHelper's checkResult
 * passes, an unfavourite-success broadcast is sent from the application instance with the blog id
 * and the activity's blogId.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.BeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback for unfavoring a blog
 */
class BlogShareCallback implements BeanListener {
    /**
     * The related blog id
     */
    final private String blogId;

    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogShareCallback(BlogDetailActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onBeanLoaded(ResultBean result) {
        if (MessageHelper.getInstance().checkResult(result)) {
            AppUtils.broadcastUnfavoriteBlogSuccess(RenvirioApplication.instance, blogId, activity.blogId);
        }
    }
}
