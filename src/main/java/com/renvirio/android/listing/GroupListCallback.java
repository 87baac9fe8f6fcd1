package com.renvirio.android.listing;

import com.renvirio.android.model.GroupList;

/**
 * Implements the task package's GroupListCallback, whose simple name it shares, and passes each
 * loaded GroupList to GroupListController.showList.
 */
class GroupListCallback implements com.renvirio.android.task.GroupListCallback {

    final GroupListController controller;

    GroupListCallback(GroupListController controller) {
        this.controller = controller;
    }

    @Override
    public void onGroupListPageLoaded(GroupList groups) {
        controller.showList(groups);
    }

}
