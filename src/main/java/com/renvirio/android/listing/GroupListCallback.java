package com.renvirio.android.listing;

import com.renvirio.android.model.GroupList;
import com.renvirio.android.task.GroupListPageListener;

/**
 * Forwards a loaded group page to its controller.
 */
class GroupListCallback implements GroupListPageListener {

    final GroupListController controller;

    GroupListCallback(GroupListController controller) {
        this.controller = controller;
    }

    /**
     * The groups list is passed through unchanged, null included.
     */
    @Override
    public void onGroupListPageLoaded(GroupList groups) {
        controller.showList(groups);
    }

}
