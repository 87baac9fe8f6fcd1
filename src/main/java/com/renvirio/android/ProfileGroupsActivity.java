/*
 * Lists the groups of the user named in the intent and refreshes them on broadcasts about login,
 * logout and group changes. Item clicks go to a listener that can open a group's chat or its
 * detail screen through the two helper methods. The receiver is registered in onCreate and removed
 * in onDestroy.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.GroupListController;
import com.renvirio.android.model.Group;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileGroupsActivity extends BaseActivity {

    private String userId;

    private TitleBar titleBar;

    TListView listView;

    GroupListController adapter;

    /**
     * Stays null when onCreate closes early, which is why onDestroy checks it.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        this.userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.groups, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileGroupsCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new GroupListController(listView, userId, true);
        listView.bindAdapter(adapter.getAdapter(), new ProfileGroupsPageListener(this));
        listView.setOnItemClickListener(new ProfileGroupsItemClickListener(this));

        // The receiver gets the activity so it can act on the list when one of the four actions
        // arrives.
        receiver = new ProfileGroupsRefreshReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        filter.addAction("group_add");
        filter.addAction("group_del");
        registerReceiver(receiver, filter);

        listView.firstLoad();
    }

    @Override
    protected void onDestroy() {
        // onDestroy still runs after the early finish in onCreate, when no receiver was ever
        // registered, so a null receiver is skipped.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    /**
     * Chat type 2 is passed along with the group id and the whole group object.
     */
    final void openChat(Group group) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", group.getGroupid());
        intent.putExtra("group", group);
        startActivity(intent);
    }

    /**
     * The whole group object goes as the "group" extra.
     */
    final void openGroupDetail(Group group) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("group", group);
        startActivity(intent);
    }
}
