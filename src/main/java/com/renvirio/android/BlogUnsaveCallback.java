/*
 * Handles the server's answer to unsaving a blog. When MessageHelper's check passes, an
 * unsave-success broadcast goes out through the application context with both blog ids, and
 * BlogActionReceiver turns it into a lower save count and a cleared saved flag.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ResultBeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback to unsave blog
 */
class BlogUnsaveCallback implements ResultBeanListener {
    /**
     * The related blog id
     */
    final private String blogId;

    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogUnsaveCallback(BlogDetailActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onResult(ResultBean result) {
        if (MessageHelper.getInstance().checkResult(result)) {
            AppUtils.broadcastUnsaveBlogSuccess(activity.getApplicationContext(), blogId, activity.blogId);
        }
    }
}
