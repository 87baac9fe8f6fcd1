/*
 * Runs on the UI thread after AddMembersTask succeeds. It redraws the member grid and sets the
 * title to the group name plus its member count, for example "Trip(5人)" for 5 members. Then it
 * closes the progress dialog.
 */
package com.renvirio.android;

import android.widget.TextView;

class AddMembersSuccessTask implements Runnable {
    final AddMembersTask task;

    AddMembersSuccessTask(final AddMembersTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
        ((TextView) task.activity.findViewById(R.id.title_bar_current_title)).setText(task.activity.group.getGroupName() + "("
                + task.activity.group.getAffiliationsCount() + "人)");
        task.activity.progressDialog.dismiss();
    }
}
