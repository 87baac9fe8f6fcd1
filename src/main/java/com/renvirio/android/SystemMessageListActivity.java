/*
 * Lists system messages page by page. The list view gets an adapter and a page listener, and
 * loadData starts the first load. loadMessages starts a task for a given page number with the user
 * id and the stored push channel id. Opening the screen clears the unread system-message count,
 * and a new intent to an existing instance refreshes the list.
 */
package com.renvirio.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.renvirio.android.adapter.SystemMessageAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.task.SystemMessageTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class SystemMessageListActivity extends BaseActivity {

    private TitleBar titleBar;

    TListView messageList;

    private SystemMessageAdapter messageAdapter;
    private SystemMessageTask messageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_list);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.system_message,
                TitleRightIcon.NONE);

        titleBar.setLeftClick(new FinishOnClickListener(this));

        messageList = (TListView) findViewById(R.id.message_list);
        messageList.setEmptyType(EmptyType.SYSTEM_MESSAGES);
        messageAdapter = new SystemMessageAdapter(this);
        messageList.setAdapter(messageAdapter, new SystemMessagePageListener(this));
        messageList.loadData();

        MessageUnread messageUnread = MessageUnread.getInstance(LoginUser.getUser(this));
        // The count is cleared on open, before any page has loaded.
        messageUnread.clearSystemNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reached when the running activity receives a new intent, so the list reloads instead of
        // showing old pages.
        messageList.refresh();
    }

    void loadMessages(int pageNum) {
        messageTask = new SystemMessageTask(this,
                LoginUser.getId(), getChannelId(this), pageNum, new SystemMessageLoadCallback(this));
        messageTask.execute();
    }

    private static String getChannelId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("push_info", Context.MODE_PRIVATE);
        // Reads the push channel id saved in the push_info preferences, falling back to the
        // default when none was stored.
        return prefs.getString("channelId", "");
    }
}
