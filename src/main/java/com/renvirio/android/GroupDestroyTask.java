/*
 * Background job that exits and deletes the group through the SDK. It then posts
 * GroupDestroySuccessTask to the UI thread, or GroupDestroyFailureTask if the call throws.
 */
package com.renvirio.android;

import com.easemob.chat.EMGroupManager;

class GroupDestroyTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupDestroyTask(final GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 调用sdk的删除群组方法
            EMGroupManager.getInstance().exitAndDeleteGroup(activity.groupId);
            activity.runOnUiThread(new GroupDestroySuccessTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new GroupDestroyFailureTask(this, e));
        }

    }
}
