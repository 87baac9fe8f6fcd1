/*
 * Shows a paged list of the signed-in user's topic notifications. The list view asks for each page
 * through its page listener, loadData fetches that page with GetNotifyTopicTask and hands the
 * result back to the list through MessageHelper, and tapping an item opens that topic's detail
 * screen. Opening the screen resets the unread topic count, and a new intent reloads the list.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.adapter.TopicListAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.TopicList;
import com.renvirio.android.task.GetNotifyTopicTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ReceivedTopicListActivity extends BaseActivity {

    private TitleBar mTitleBar;
    private TListView mPullDownView;
    private TopicListAdapter mAdapter;
    private GetNotifyTopicTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        mTitleBar = (TitleBar) this.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.titlebar_received_topics,
                TitleRightIcon.NONE);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPullDownView = (TListView) this.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.TOPICS);
        mAdapter = new TopicListAdapter(ReceivedTopicListActivity.this);
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });
        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.startTopicDetailActivity(ReceivedTopicListActivity.this, mAdapter.getItem(position));
            }
        });

        // Starts loading the first page through the page listener set above.
        mPullDownView.firstUpdate();

        // Viewing this list resets the unread topic count for the current user.
        MessageUnread.getInstance(LoginUser.getUser(this)).clearTopicNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the running activity is handed a new intent, it keeps its state and only refreshes
        // the list.
        mPullDownView.reload();
    }

    private void loadData(int page) {
        // A new task is created for each page request, and mTask keeps only the most recent one.
        mTask = new GetNotifyTopicTask(this, LoginUser.getId(), page,
                new GetNotifyTopicTask.GetNotifyTopicTaskResult() {

            @Override
            public void onTaskResult(TopicList result) {
                // The result is handed to MessageHelper together with the list view, which is the
                // only handling each page's result gets here.
                MessageHelper.getInstance().checkNetResult(mPullDownView, result);
            }
        });
        mTask.execute();
    }
}
