/*
 * Gets GroupMemberTask's member page, null when the request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.GroupMemberList;

public interface GroupMemberListener {

    public void onGroupMembersLoaded(GroupMemberList result);

}
