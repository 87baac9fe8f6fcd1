/*
 * Handles clicks in the blog preview, whose content comes from the composer rather than a
 * published blog. Images open a gallery of the composer's media at the tapped item, and videos
 * open through openVideoInfo.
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
 * The listener of item actions
 */
class BlogPreviewItemListener implements BlogDetailListener {
    /**
     * The owner activity
     */
    final BlogPreviewActivity activity;

    BlogPreviewItemListener(BlogPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaClick(RichMediaInfo media, int position) {
        // indexOf returns -1 when the media is not in the composer's list.
        int pos = activity.composer.getMediaInfos().indexOf(media.getMediaInfo());
        AppUtils.openMediaImages(activity, activity.composer.getMediaInfos(), pos);
    }

    @Override
    public void onVideoClick(RichVideoInfo video, int position) {
        AppUtils.openVideoInfo(activity, video);
    }

    /**
     * Favourite and comment actions are ignored in the preview; both handlers are empty.
     */
    @Override
    public void onFavsChanged(BlogDetailFavsView view, boolean foldedState) {

    }

    @Override
    public void onCommentAction(CommentItemView view, BlogComment comment) {

    }
}
