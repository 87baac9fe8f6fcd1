package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.BlogListController;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Lists the blogs of the user in the "user_id" extra. The title depends on whether that is the
 * current user.
 */
public class ProfileBlogsActivity extends BaseActivity {
    
    private TitleBar titleBar;
    
    private TListView listView;
    
    private String userId;
    
    BlogListController controller;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_blogs);
        
        userId = getIntent().getStringExtra("user_id");
        
        // An empty id leaves nothing to list, so the screen closes before any view is set up.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init(TitleBarIcon.ICON_BACK, TextFormatUtils.isCurrentUser(userId)
                ? R.string.profile_self_blogs : R.string.profile_other_blogs,
            TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileBlogsCloseListener(this));
        
        listView = (TListView) findViewById(R.id.list_view);
        listView.setDivider(getResources().getDrawable(
            android.R.color.transparent));
        listView.setDividerHeight(getResources().getDimensionPixelSize(
            R.dimen.blog_item_divider_height));
        
        controller = new BlogListController(listView, userId);
        
        listView.setup(controller.getAdapter(), new ProfileBlogsPageListener(this));
        listView.setOnItemClickListener(new ProfileBlogsItemClickListener(this));
        // Starts the first load right away; later pages come through the page listener.
        listView.startRefresh();
    }
}
