package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.FavUserAdapter;
import com.renvirio.android.task.BlogFavUserTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class BlogFavUserListActivity extends BaseActivity {

    private TitleBar titleBar;

    private String blogId;

    TListView listView;

    FavUserAdapter adapter;

    /**
     * blogId may be null if the caller omitted "blog_id"; it is passed to each page request as is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_list);

        blogId = getIntent().getStringExtra("blog_id");

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, R.string.favorite, TitleRightIcon.NONE);
        titleBar.setLeftClick(new BlogFavUserListCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        listView.setEmptyType(EmptyType.FAV_USERS);
        listView.setDivider(getResources().getDrawable(R.drawable.list_divider_small_corner));
        listView.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.item_list_layout_padding_left));

        adapter = new FavUserAdapter(this);
        listView.initAdapter(adapter, new BlogFavUserListPageListener(this));

        listView.setOnItemClickListener(new BlogFavUserItemClickListener(this));

        // Paging starts here; the page listener calls loadPage with later page numbers as the list
        // scrolls.
        listView.loadFirstPage();
    }

    final void loadPage(int page) {
        new BlogFavUserTask(this, blogId, page, new BlogFavUserListResultListener(this))
                .execute(new Void[0]);
    }

}
