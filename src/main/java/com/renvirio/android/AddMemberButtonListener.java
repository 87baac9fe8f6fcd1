/*
 * Click handler for the "+" cell in the member grid. Clicking only writes a debug log line; it
 * leaves the adapter and its members unchanged.
 */
package com.renvirio.android;

import android.view.View;

import com.easemob.util.EMLog;

class AddMemberButtonListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;
    
    AddMemberButtonListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        // 添加members
        EMLog.d("GroupDetailsActivity", "添加按钮被点击");
    }
}
