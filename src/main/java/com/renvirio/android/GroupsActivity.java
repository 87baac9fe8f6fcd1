/*
 * Shows the user's chat groups in a list, loaded from the Easemob group manager and handed to a
 * GroupListAdapter. onCreate wires the title bar, the list and its click and touch listeners, each
 * built with this activity. onResume reloads the groups and installs a new adapter, so changes
 * made elsewhere show up when the user returns. A static field exposes the live instance from
 * onCreate until onDestroy.
 */
package com.renvirio.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.renvirio.android.adapter.GroupListAdapter;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.List;

/**
 * 群聊列表界面
 */
public class GroupsActivity extends BaseActivity {

    protected List<EMGroup> groups;
    private ListView listView;
    private TitleBar titleBar;
    InputMethodManager inputMethodManager;

    /**
     * Points at the live activity between onCreate and onDestroy, and is null otherwise. Other
     * code must check for null before using it.
     */
    public static GroupsActivity currentInstance;

    GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_my_chat_group);

        currentInstance = this;
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Takes the groups the SDK's group manager already holds, so this is a read with no
        // separate request step.
        groups = EMGroupManager.getInstance().getAllGroups();

        titleBar = (TitleBar) findViewById(R.id.topbar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.mychat_group_title, TitleRightIcon.NONE);
        titleBar.setLeftClick(new GroupsCloseListener(this));

        listView = (ListView) findViewById(R.id.groups_listview);

        adapter = new GroupListAdapter(this, 1, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupsItemClickListener(this));
        listView.setOnTouchListener(new GroupsTouchListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the list is fetched and an
        // adapter is built twice.
        groups = EMGroupManager.getInstance().getAllGroups();
        adapter = new GroupListAdapter(this, 1, groups);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from keeping a destroyed activity reachable.
        currentInstance = null;
    }
}
