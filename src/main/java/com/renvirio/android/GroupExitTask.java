/*
 * Background job that leaves the group through the SDK. It then posts GroupExitSuccessTask to the
 * UI thread, or GroupExitFailureTask with the exception if the call throws.
 */
package com.renvirio.android;

import com.easemob.chat.EMGroupManager;

class GroupExitTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupExitTask(final GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().exitFromGroup(activity.groupId);
            activity.runOnUiThread(new GroupExitSuccessTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new GroupExitFailureTask(this, e));
        }
    }
}
