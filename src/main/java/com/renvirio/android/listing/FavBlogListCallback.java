/*
 * Implements the blog search listener for FavBlogListController, passing each loaded BlogList
 * directly to the controller's showList.
 */
package com.renvirio.android.listing;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.task.BlogSearchListener;

class FavBlogListCallback implements BlogSearchListener {

    final FavBlogListController controller;

    FavBlogListCallback(FavBlogListController controller) {
        this.controller = controller;
    }

	@Override
	public void onBlogSearchLoaded(BlogList list) {
		controller.showList(list);
	}

}
