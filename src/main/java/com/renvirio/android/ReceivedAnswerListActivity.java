/*
 * Shows the received answers as a paged list. onCreate builds the title bar and the list, binds
 * the adapter with a listener that asks for pages, hooks item taps, registers the update receiver
 * and starts the first load. Each page request arrives at loadAnswers, which runs an
 * AnswerListTask for the logged-in user and passes the result to ReceivedAnswerListLoadListener.
 * Later reloads come from a new intent or from the answer_success broadcast, and both call
 * listView.reload().
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.renvirio.android.adapter.AnswerResultListAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.task.AnswerListTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * The answers others gave to the user's questions (and replies to the user's answers), newest
 * first; a tap opens the question. Opening it clears the unread answer count.
 */
public class ReceivedAnswerListActivity extends BaseActivity {

    private TitleBar titleBar;

    /**
     * This is package-visible because ReceivedAnswerListUpdateReceiver reloads it directly.
     */
    TListView listView;

    AnswerResultListAdapter adapter;

    private AnswerListTask loadTask;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.titlebar_received_answers,
                TitleRightIcon.NONE);
        titleBar.setLeftClick(new ReceivedAnswerListFinishListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.ANSWERS);

        adapter = new AnswerResultListAdapter(this);
        listView.bindAdapter(adapter, new ReceivedAnswerListAdapterListener(this));
        listView.setOnItemClickListener(new ReceivedAnswerListItemClickListener(this));

        // An answer sent or edited reloads the list; the receiver is removed in onDestroy.
        receiver = new ReceivedAnswerListUpdateReceiver(this);
        registerReceiver(receiver, new IntentFilter("answer_success"));

        // The unread count is cleared once the screen opens, as the other inbox lists do.
        MessageUnread.getInstance(LoginUser.getUser(this)).clearAnswerNum();

        listView.firstLoad();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The screen already open is reused, so the list reloads in place instead of a second
        // screen being built.
        listView.reload();
    }

    @Override
    protected void onDestroy() {
        // receiver is null only if onCreate did not reach the registration. unregisterReceiver
        // throws for a receiver that was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    /**
     * Called with the page number the list asks for. The task belongs to the logged-in user's id,
     * and its result goes to ReceivedAnswerListLoadListener. Only the latest task is kept in
     * loadTask.
     */
    final void loadAnswers(int page) {
        loadTask = new AnswerListTask(ReceivedAnswerListActivity.this, LoginUser.getId(), page,
                new ReceivedAnswerListLoadListener(this));
        loadTask.execute();
    }
}
