/*
 * Lists the blog comments the signed-in user received, one page at a time through loadComments,
 * and clears the unread comment count when opened. A new intent sent to the running activity
 * reloads the list.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;

import com.renvirio.android.adapter.BlogCommentAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.task.BlogCommentPageTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ReceivedCommentListActivity extends BaseActivity {

    private TitleBar titleBar;

    TListView listView;

    BlogCommentAdapter adapter;

    private BlogCommentPageTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.received_comments, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ReceivedCommentListFinishListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.COMMENTS);

        adapter = new BlogCommentAdapter(this, true, true);
        listView.bindAdapter(adapter, new ReceivedCommentListAdapterListener(this));
        listView.setOnItemClickListener(new ReceivedCommentListItemClickListener(this));

        listView.firstLoad();

        // The count is cleared after the first load has been started, so opening the screen counts
        // as reading the comments.
        MessageUnread.getInstance(LoginUser.getUser(this)).clearCommentNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without this the list would keep what was loaded when the activity was first created.
        listView.reload();
    }

    /**
     * Uses the signed-in user's id; the load listener gets this activity, and each call replaces
     * loadTask.
     */
    final void loadComments(int page) {
        loadTask = new BlogCommentPageTask(ReceivedCommentListActivity.this, LoginUser.getId(),
                page, new ReceivedCommentListLoadListener(this));
        loadTask.execute();
    }

}
