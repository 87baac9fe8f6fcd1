/*
 * Click handler for a member cell. Outside edit mode it does nothing. In edit mode it refuses to
 * remove the current user and checks for a network. It then shows a progress dialog and starts a
 * DeleteHandler thread that removes the member.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.NetUtils;
import com.renvirio.android.util.MessageHelper;

class MemberClickListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;
    private final String member;
    
    MemberClickListener(GroupMembersAdapter adapter, String member) {
        this.adapter = adapter;
        this.member = member;
    }
    
    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            // the current user cannot remove itself
            if (EMChatManager.getInstance().getCurrentUser().equals(member)) {
                // Removing oneself is refused by opening the AlertDialog activity with a message;
                // nothing is removed.
                adapter.activity.startActivity(new Intent(adapter.activity, AlertDialog.class).putExtra("msg", "不能删除自己"));
            } else {
                // 点击的是删除的按钮
                if (!NetUtils.hasNetwork(adapter.activity.getApplicationContext())) {
                    // Without a network no dialog or thread is started.
                    MessageHelper.getInstance().showNetworkErrorOnce();
                    return;
                }
                EMLog.d("group", "remove user from group:" + member);
                removeMember(member);
            }
        }
    }
    
    protected void removeMember(final String member) {
        // Created on the UI thread and handed to DeleteHandler; it is dismissed on failure there,
        // and by RemoveMemberSuccessTask on success.
        final ProgressDialog dialog = new ProgressDialog(adapter.activity);
        dialog.setMessage("正在移除...");
        // Touches outside the dialog do not close it while the removal runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The SDK removal runs on a new thread, so the click handler returns at once.
        new Thread(new DeleteHandler(this, member, dialog)).start();
    }
}
