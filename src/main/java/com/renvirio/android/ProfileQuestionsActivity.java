/*
 * Shows one user's questions as a paged list, with the user id taken from the intent and a title
 * that depends on whether it is the signed-in user. The controller built from the id supplies the
 * adapter, and the page and item click listeners hold this activity.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.QuestionListController;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileQuestionsActivity extends BaseActivity {

    private String userId;

    private TitleBar titleBar;

    private TListView listView;

    QuestionListController adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        // An empty or missing "user_id" finishes the activity before any view is set up.
        this.userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK,
                TextFormatUtils.isCurrentUser(userId) ? R.string.named_import_questions
                        : R.string.named_questions, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileQuestionsCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new QuestionListController(listView, userId, true);
        listView.bindAdapter(adapter.getAdapter(), new ProfileQuestionsPageListener(this));
        listView.setOnItemClickListener(new ProfileQuestionsItemClickListener(this));
        // Loading starts only after the adapter and both listeners are attached.
        listView.firstLoad();
    }

}
