/*
 * Handles the server's answer to favouriting a blog. MessageHelper checks the result and is handed
 * a BlogFavoriteAuthCallback that marks the blog favourited and redraws the screen. When the check
 * passes, a favourite-success broadcast goes out with the blog id and the activity's blogId.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ActionResultListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

/**
 * The callback for favoring a blog
 */
class BlogFavoriteCallback implements ActionResultListener {
    /**
     * The related blog id
     */
    final private String blogId;

    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogFavoriteCallback(BlogDetailActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onResult(ResultBean result) {
        if (MessageHelper.getInstance().checkResult(result, new BlogFavoriteAuthCallback(this))) {
            AppUtils.broadcastFavoriteBlogSuccess(RenvirioApplication.instance, blogId, activity.blogId);
        }
    }
}
