/*
 * Callback for GroupListPageTask; receives null when its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.GroupList;

public interface GroupListCallback {

    public void onGroupListPageLoaded(GroupList result);

}
