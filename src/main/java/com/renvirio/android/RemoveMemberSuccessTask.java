/*
 * Runs on the UI thread after a member is removed. It closes the progress dialog, redraws the
 * member grid and rewrites the title with the group name and member count.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.widget.TextView;

class RemoveMemberSuccessTask implements Runnable {
    final DeleteHandler task;
    private final ProgressDialog dialog;

    RemoveMemberSuccessTask(final DeleteHandler task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // This is the dialog created in MemberClickListener.removeMember. DeleteHandler has
        // already cleared edit mode, so the redraw below shows no delete badges.
        dialog.dismiss();
        // 刷新ui
        task.clickListener.adapter.notifyDataSetChanged();
        ((TextView) task.clickListener.adapter.activity.findViewById(R.id.title_bar_current_title)).setText(task.clickListener.adapter.activity.group.getGroupName() + "("
                + task.clickListener.adapter.activity.group.getAffiliationsCount() + "人)");
    }
}
