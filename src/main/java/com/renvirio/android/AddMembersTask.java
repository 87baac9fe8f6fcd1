/*
 * Background job that adds the given user ids to the group held by GroupDetailsActivity. It then
 * posts AddMembersSuccessTask, or AddMembersFailureTask on any exception, back to the UI thread.
 */
package com.renvirio.android;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class AddMembersTask implements Runnable {
    final GroupDetailsActivity activity;
    private final String[] userIds;

    AddMembersTask(GroupDetailsActivity activity, String[] userIds) {
        this.activity = activity;
        this.userIds = userIds;
    }

    @Override
    public void run() {
            try {
                // Only the group owner adds users directly; any other member sends invitations
                // instead, with a null third argument. An exception from either call goes to the
                // failure task.
                if (EMChatManager.getInstance().getCurrentUser().equals(activity.group.getOwner())) {
                    // 创建者调用add方法
                    EMGroupManager.getInstance().addUsersToGroup(activity.groupId, userIds);
                } else {
                    // 一般成员调用invite方法
                    EMGroupManager.getInstance().inviteUser(activity.groupId, userIds, null);
                }
                // Reached only when the SDK call returned without throwing.
                activity.runOnUiThread(new AddMembersSuccessTask(this));
            } catch (Exception e) {
                activity.runOnUiThread(new AddMembersFailureTask(this, e));
            }
    }
}
