/*
 * Shows a user's favorite questions and favorite blogs as two pages of a ViewPager, with two title
 * tabs that mirror the pager. Tab clicks go to listeners that hold this activity, and the page
 * change listener can keep the tab selection in step with swipes. The user id from the intent is
 * kept next to the two fragment fields, which start out null.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.renvirio.android.fragment.ProfileFavBlogsFragment;
import com.renvirio.android.fragment.ProfileFavQuestionsFragment;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileFavsActivity extends BaseFragmentActivity {

    String userId;

    ProfileFavQuestionsFragment questionsFragment = null;

    ProfileFavBlogsFragment blogsFragment = null;

    TitleBar titleBar;

    ViewPager viewPager;

    private ProfileFavsPagerAdapter pagerAdapter;

    private ProfileFavsPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_favs);

        // An empty or missing "user_id" closes the screen before the pager is built.
        this.userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setupTabs(TitleBarIcon.ICON_BACK, R.string.favorite_questions, R.string.favorite_blogs,
                TitleRightIcon.NONE);
        titleBar.setLeftClick(new ProfileFavsCloseListener(this));
        titleBar.setTitleLeftClick(new ProfileFavsFirstTabListener(this));
        titleBar.setTitleRightClick(new ProfileFavsSecondTabListener(this));

        pagerAdapter = new ProfileFavsPagerAdapter(this, getSupportFragmentManager());
        pageChangeListener = new ProfileFavsPageChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Page 0 is the questions page, so the left tab is marked selected to match.
        viewPager.setCurrentItem(0);

        titleBar.setTitleLeftSelected(true);
        titleBar.setTitleRightSelected(false);
    }

}
