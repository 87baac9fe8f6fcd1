/*
 * Callbacks the blog detail screen gets from BlogDetailAdapter's forwarders: media and video
 * clicks in the body, favourite changes, and actions on a comment row.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.view.BlogDetailFavsView;
import com.renvirio.android.view.CommentItemView;

public interface BlogDetailListener {

    public void onMediaClick(RichMediaInfo media, int position);

    public void onVideoClick(RichVideoInfo video, int position);

    public void onFavsChanged(BlogDetailFavsView view, boolean isFav);

    public void onCommentAction(CommentItemView view, BlogComment comm);
}
