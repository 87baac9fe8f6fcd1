/*
 * Routes clicks from the blog detail content to the activity. Images open a gallery positioned on
 * the tapped picture, and videos open a player with the header icon. Favourite and comment actions
 * go back to the activity's toggleFavorite and openComments methods.
 */
package com.renvirio.android;

import com.renvirio.android.adapter.BlogDetailListener;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.BlogDetailFavsView;
import com.renvirio.android.view.CommentItemView;

/**
 * The listener of blog detail UI
 */
class BlogDetailItemListener implements BlogDetailListener {
    /**
     * The owner activity
     */
    final BlogDetailActivity activity;

    BlogDetailItemListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaClick(RichMediaInfo media, int position) {
        // The index is looked up in the blog's picture list, e.g. the third picture gives 2; a
        // picture not in the list yields -1.
        int pos = activity.blog.getPicInfos().indexOf(media.getPicInfo());
        AppUtils.openPicImages(activity, activity.blog.getPicInfos(), pos);
    }

    @Override
    public void onVideoClick(RichVideoInfo video, int position) {
        AppUtils.openVideo(activity, video, activity.blog, activity.headerView.getIcon());
    }

    @Override
    public void onFavsChanged(BlogDetailFavsView view, boolean isFav) {
        // The view hands the blog's current favourite state: true takes the favourite back.
        activity.toggleFavorite(isFav);
    }

    @Override
    public void onCommentAction(CommentItemView view, BlogComment comment) {
        activity.openComments(comment);
    }
}
