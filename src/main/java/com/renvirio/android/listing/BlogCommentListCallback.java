/*
 * Relays replies loaded by the blog comment reply task to BlogCommentListController, passing the
 * BlogCommentList unchanged to its showList method.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.task.BlogCommentReplyListener;

class BlogCommentListCallback implements BlogCommentReplyListener {

    final BlogCommentListController controller;

    BlogCommentListCallback(BlogCommentListController controller) {
        this.controller = controller;
    }

	@Override
	public void onBlogCommentRepliesLoaded(BlogCommentList list) {
		controller.showList(list);
	}

}
