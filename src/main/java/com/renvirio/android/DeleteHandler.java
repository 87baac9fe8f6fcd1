/*
 * Background job that removes one member from the group. On success it reports back on the UI
 * thread through RemoveMemberSuccessTask; on failure it uses DeleteFailureToast.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

import com.easemob.chat.EMGroupManager;

class DeleteHandler implements Runnable {
    final MemberClickListener clickListener;
    private final String member;
    private final ProgressDialog dialog;

    DeleteHandler(MemberClickListener clickListener, String member, ProgressDialog dialog) {
        this.clickListener = clickListener;
        this.member = member;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        try {
            // 删除被选中的成员
            EMGroupManager.getInstance().removeUserFromGroup(clickListener.adapter.activity.groupId, member);
            // Edit mode is cleared before the UI task redraws the grid, so the redraw shows no
            // delete badges.
            clickListener.adapter.editMode = false;
            clickListener.adapter.activity.runOnUiThread(new RemoveMemberSuccessTask(this, dialog));
        } catch (final Exception e) {
            // On failure the dialog is dismissed here on the worker thread; on success
            // RemoveMemberSuccessTask dismisses it instead.
            dialog.dismiss();
            clickListener.adapter.activity.runOnUiThread(new DeleteFailureToast(this, e));
        }
    }
}
