/*
 * Gets GroupInfoTask's result on the UI thread, null after IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.GroupInfoResult;

public interface GroupInfoListener {

    public void onGroupInfoLoaded(GroupInfoResult result);

}
