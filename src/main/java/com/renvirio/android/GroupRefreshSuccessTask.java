/*
 * Runs on the UI thread after GroupRefreshTask has fetched the group. It rewrites the title with
 * the name and member count, hides the progress bar and redraws the member grid. It also shows
 * either the exit or the delete button by ownership, and one of the two message-block icons.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

class GroupRefreshSuccessTask implements Runnable {
    final GroupRefreshTask task;

    GroupRefreshSuccessTask(final GroupRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((TextView) task.activity.findViewById(R.id.title_bar_current_title)).setText(task.activity.group.getGroupName() + "(" + task.activity.group.getAffiliationsCount()
                + "人)");
        task.activity.progressBar.setVisibility(View.INVISIBLE);
        
        // Redrawn so the owner-dependent control cells in GroupMembersAdapter are recomputed.
        task.activity.adapter.notifyDataSetChanged();

        // the owner may dismiss the group, other members may only leave it
        if (EMChatManager.getInstance().getCurrentUser().equals(task.activity.group.getOwner())) {
            // Exactly one of the two buttons is visible; GONE also removes the hidden one from the
            // layout.
            task.activity.exitButton.setVisibility(View.GONE);
            task.activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            task.activity.exitButton.setVisibility(View.VISIBLE);
            task.activity.deleteButton.setVisibility(View.GONE);
        }
        System.out.println("group msg is blocked:" + task.activity.group.getMsgBlocked());
        // The icons are kept mutually exclusive: blockedIcon when messages are blocked,
        // unblockedIcon otherwise.
        if (task.activity.group.getMsgBlocked()) {
            task.activity.blockedIcon.setVisibility(View.VISIBLE);
            task.activity.unblockedIcon.setVisibility(View.INVISIBLE);
        } else {
            task.activity.blockedIcon.setVisibility(View.INVISIBLE);
            task.activity.unblockedIcon.setVisibility(View.VISIBLE);
        }
    }
}
