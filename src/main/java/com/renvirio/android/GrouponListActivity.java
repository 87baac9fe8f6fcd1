/*
 * Paged list of group deals: the TListView asks for pages through GrouponListIndexListener,
 * loadGroupons fetches each page for the logged-in user, and GrouponListLoadCallback delivers it.
 * Taps on a row go to GrouponItemClickListener.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.GrouponAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.GrouponListTask;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Paged list of group deals (benefits); tapping one opens its page.
 */
public class GrouponListActivity extends BaseActivity {

    private TitleBar titleBar;

    TListView listView;

    GrouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.groupon, TitleRightIcon.NONE);
        titleBar.setLeftClick(new GrouponListCloseListener(this));

        listView = (TListView) findViewById(R.id.pd_list);
        adapter = new GrouponAdapter(this);
        // This layout's list is bound with setAdapter and started with loadData, unlike the
        // bindAdapter and firstLoad pair used on the other list screens.
        listView.setAdapter(adapter, new GrouponListIndexListener(this));
        listView.setOnItemClickListener(new GrouponItemClickListener(this));
        listView.loadData();
    }

    void loadGroupons(int page) {
        // Each call starts a new asynchronous task with this activity, the logged-in user id and
        // the page number.
        new GrouponListTask(this, LoginUser.getId(), page, new GrouponListLoadCallback(this))
                .execute();
    }
}
