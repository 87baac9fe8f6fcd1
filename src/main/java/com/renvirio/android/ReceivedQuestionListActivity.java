/*
 * Lists the questions the signed-in user received, paged through loadQuestions with that user's
 * id, and clears the unread question count when opened. A new intent sent to the running activity
 * reloads the list.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;

import com.renvirio.android.adapter.QuestionPortraitAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.task.QuestionSearchTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ReceivedQuestionListActivity extends BaseActivity {

    private TitleBar titleBar;

    TListView listView;

    QuestionPortraitAdapter adapter;

    private QuestionSearchTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.received_questions, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ReceivedQuestionListFinishListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.QUESTIONS);

        adapter = new QuestionPortraitAdapter(this);
        listView.bindAdapter(adapter, new ReceivedQuestionListAdapterListener(this));
        listView.setOnItemClickListener(new ReceivedQuestionListItemClickListener(this));

        listView.firstLoad();

        // The count is cleared right after the first load begins, so opening the screen marks the
        // questions as read.
        MessageUnread.getInstance(LoginUser.getUser(this)).clearQuestionNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reloads rather than keeping the old pages, so the list reflects whatever arrived with
        // the new intent.
        listView.reload();
    }

    /**
     * Each page request replaces loadTask and reports to a listener that holds this activity.
     */
    final void loadQuestions(int page) {
        loadTask = new QuestionSearchTask(ReceivedQuestionListActivity.this, LoginUser.getId(),
                page, new ReceivedQuestionListLoadListener(this));
        loadTask.execute();
    }
}
