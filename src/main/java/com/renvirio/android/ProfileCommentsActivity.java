/*
 * Shows one user's blog comments as a paged list, with the user id taken from the launching
 * intent. The controller built from that id supplies the adapter, and the page listener drives
 * further loads. The title changes depending on whether the id belongs to the signed-in user.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.BlogCommentListController;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileCommentsActivity extends BaseActivity {
    private String userId;

    private TitleBar titleBar;

    private TListView listView;

    BlogCommentListController adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        // A missing or empty "user_id" extra closes the screen before any view is set up, so the
        // list never loads without a user.
        this.userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The signed-in user's own profile gets one title string and anyone else's gets another;
        // both use a back icon and no right icon.
        titleBar.setup(TitleBarIcon.ICON_BACK,
                TextFormatUtils.isCurrentUser(userId) ? R.string.named_import_comments
                        : R.string.named_comments, TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileCommentsCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new BlogCommentListController(listView, userId, true);
        listView.bindAdapter(adapter.getAdapter(), new ProfileCommentsPageListener(this));
        listView.setOnItemClickListener(new ProfileCommentsItemClickListener(this));
        // The first page is requested only after the adapter, the page listener and the item click
        // listener are all attached.
        listView.firstLoad();
    }

}
