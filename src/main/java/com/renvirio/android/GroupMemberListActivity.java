/*
 * Lists a group's members page by page; the group comes from the "group" extra, and without it the
 * screen closes. The TListView asks for pages through GroupMemberIndexListener, loadMembers
 * fetches each one, and GroupMemberLoadCallback receives the result; a tap on a row goes to
 * GroupMemberItemClickListener.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.GroupMemberAdapter;
import com.renvirio.android.model.Group;
import com.renvirio.android.task.GroupMemberTask;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * The members of the group in the "group" extra, page by page; a row opens that member.
 */
public class GroupMemberListActivity extends BaseActivity {

    private Group group;

    private TitleBar titleBar;

    TListView listView;

    GroupMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        group = getIntent().getParcelableExtra("group");
        if (group == null) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.group_members, TitleRightIcon.NONE);
        titleBar.setLeftClick(new GroupMemberCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new GroupMemberAdapter(this);
        listView.bindAdapter(adapter, new GroupMemberIndexListener(this));
        listView.setOnItemClickListener(new GroupMemberItemClickListener(this));
        listView.firstLoad();
    }

    final void loadMembers(int page) {
        // Sends both of the group's ids, getId and getGroupid, with the page number; the task runs
        // asynchronously with the application context.
        new GroupMemberTask(RenvirioApplication.context, group.getId(), group.getGroupid(), page,
                new GroupMemberLoadCallback(this)).execute();
    }
}
