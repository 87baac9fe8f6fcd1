/*
 * Lists one user's answers in a paging TListView. The user id arrives in the "user_id" extra, and
 * the screen closes at once without it. An AnswerListController built for that id supplies the
 * adapter. The list gets a page listener, an item click listener and then an initial load.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.AnswerListController;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 个人主页-我的问答
 */
public class ProfileAnswersActivity extends BaseActivity {

    private TitleBar titleBar;

    private TListView listView;

    private String userId;

    AnswerListController answersLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_answers);

        userId = getIntent().getStringExtra("user_id");
        // A null or empty id ends the activity before any view is looked up. The return stops the
        // rest of onCreate from running.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.topbar);
        boolean isCurrentUser = TextFormatUtils.isCurrentUser(userId);

        // The title reads "my answers" for the logged-in user and a different string for anyone
        // else.
        titleBar.setup(TitleBarIcon.ICON_BACK, isCurrentUser ? R.string.profile_my_answers
                : R.string.login_user_answers, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileAnswersCloseListener(this));

        listView = (TListView) findViewById(R.id.listview);

        answersLoader = new AnswerListController(listView, userId, true);

        listView.init(answersLoader.getAdapter(), new ProfileAnswersPageListener(this));
        listView.setOnItemClickListener(new ProfileAnswersItemClickListener(this));

        // startLoading comes last, after init has attached the adapter and page listener, so the
        // first page has somewhere to go.
        listView.startLoading();
    }
}
