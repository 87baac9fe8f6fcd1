/*
 * Forwards each blog list page loaded by the page task to BlogListController.showList without
 * inspecting or changing it.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogListPageListener;

class BlogListCallback implements BlogListPageListener {

    final BlogListController controller;

    BlogListCallback(BlogListController controller) {
        this.controller = controller;
    }

    @Override
    public void onBlogListPageLoaded(BlogList list) {
        controller.showList(list);
    }

}
