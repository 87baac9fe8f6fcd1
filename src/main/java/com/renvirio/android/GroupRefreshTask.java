/*
 * Background job that fetches the group from the server and saves it as the local copy. It then
 * posts GroupRefreshSuccessTask, or GroupRefreshFailureTask on any exception, to the UI thread.
 */
package com.renvirio.android;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

class GroupRefreshTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupRefreshTask(final GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
            // 更新本地数据
            EMGroupManager.getInstance().createOrUpdateLocalGroup(group);

            // Posted only after both the fetch and the local update have returned.
            activity.runOnUiThread(new GroupRefreshSuccessTask(this));
        } catch (Exception e) {
            // Any exception, from the fetch or the local update, leads only to hiding the progress
            // bar.
            activity.runOnUiThread(new GroupRefreshFailureTask(this));
        }
    }
}
