/*
 * Click handler for the "-" cell in the member grid. It turns on the adapter's edit mode and
 * redraws, so each member cell shows its delete badge.
 */
package com.renvirio.android;

import android.view.View;

import com.easemob.util.EMLog;

class EditModeListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;
    
    EditModeListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        // 进入编辑模式
        EMLog.d("GroupDetailsActivity", "删除按钮被点击");
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
    }
}
