/*
 * Lists a user's followers through TListView's paging. onCreate checks the id, sets the title and
 * binds UserAdapter with the row listeners, then firstLoad starts paging; loadFans fetches one
 * page with UserInfoListTask and hands it to FanListUsersCallback.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.adapter.UserAdapter;
import com.renvirio.android.task.UserInfoListTask;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * The followers of the user in the "user_id" extra, page by page; a row opens that user.
 */
public class FanListActivity extends BaseActivity {

    private String userId;

    private TitleBar titleBar;

    TListView listView;

    UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        // Read once here; loadFans uses it for every page.
        userId = getIntent().getStringExtra("user_id");
        // Without a user there is nothing to list.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.profile_header_followers, TitleRightIcon.NONE);
        titleBar.setLeftClick(new FanListCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new UserAdapter(this);
        listView.bindAdapter(adapter, new FanListDeleteListener(this));
        listView.setOnItemClickListener(new FanListItemClickListener(this));
        // Called last, after the adapter and listeners are in place.
        listView.firstLoad();
    }

    final void loadFans(int page) {
        // Uses the application context for the task; the answer reaches this screen only through
        // FanListUsersCallback.
        new UserInfoListTask(RenvirioApplication.context, userId, page, new FanListUsersCallback(this))
                .execute();
    }
}
