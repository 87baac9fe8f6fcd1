/*
 * Shows the signed-in user's saved blog drafts from DataCacheManager. onCreate wires the title,
 * list, adapter and listeners, registers a receiver for the draft and blog broadcasts, and starts
 * the first page; loadDrafts answers every load with the full stored list, and onDestroy drops the
 * receiver.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.renvirio.android.adapter.DraftAdapter;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * The user's unsent blogs: a tap reopens one in the composer, its delete button drops it.
 */
public class DraftListActivity extends BaseActivity {

    private TitleBar titleBar;

    private TListView listView;

    DraftAdapter draftAdapter;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_draft_list);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, R.string.draft_list_title, TitleRightIcon.NONE);
        titleBar.setLeftClick(new DraftListCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEnable(false);

        draftAdapter = new DraftAdapter(this);
        draftAdapter.setListener(new DraftComposerListener(this));
        listView.initAdapter(draftAdapter, new DraftListDeleteListener(this));
        listView.setOnItemClickListener(new DraftListItemClickListener(this));

        // Saving, deleting and sending change the drafts, so each reloads the list.
        receiver = new DraftListReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_draft_save");
        filter.addAction("send_draft_delete");
        filter.addAction("send_blog");
        filter.addAction("send_blog_success");
        filter.addAction("send_blog_failed");
        // Registered here and released in onDestroy, so broadcasts arrive as long as the activity
        // exists, even while another screen covers it.
        registerReceiver(receiver, filter);

        listView.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // Only a receiver that was actually created gets unregistered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * The drafts are all on the device, so every page shows them all.
     */
    final void loadDrafts(int page) {
        // The page number is never read; the query is keyed by the SEND_BLOG composer type and
        // LoginUser's id, so drafts of other types or users are left out.
        listView.onLoadFinished(DataCacheManager.getInstance().getDrafts(this, ComposerType.SEND_BLOG,
                LoginUser.getId()), false);
    }
}
