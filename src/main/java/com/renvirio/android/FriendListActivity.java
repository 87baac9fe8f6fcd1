/*
 * Lists the accounts a user follows, using TListView's paging. onCreate requires the id, sets the
 * title, binds UserAdapter and the row listeners, then calls firstLoad; loadFriends requests one
 * page with UserInfoPageTask and FriendListUsersCallback receives it.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.adapter.UserAdapter;
import com.renvirio.android.task.UserInfoPageTask;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * The users whom the user in the "user_id" extra follows, page by page; a row opens that user.
 */
public class FriendListActivity extends BaseActivity {

    private String userId;

    private TitleBar titleBar;

    TListView listView;

    UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        // Kept for the activity's lifetime; every page request reuses it.
        userId = getIntent().getStringExtra("user_id");
        // Without a user there is nothing to list.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.profile_header_friends, TitleRightIcon.NONE);
        titleBar.setLeftClick(new FriendListCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new UserAdapter(this);
        listView.bindAdapter(adapter, new FriendListDeleteListener(this));
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
        // Paging starts only after the adapter and listeners are bound.
        listView.firstLoad();
    }

    final void loadFriends(int page) {
        // A new task per call, built on the application context; the page number passes through
        // unchanged to UserInfoPageTask.
        new UserInfoPageTask(RenvirioApplication.context, userId, page, new FriendListUsersCallback(this))
                .execute();
    }
}
