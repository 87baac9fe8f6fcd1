/*
 * Runs a four-page intro guide in a ViewPager that is built in code and shown with no title bar.
 * Only the last page takes a click, and a gesture detector watches every touch before normal
 * dispatch. The back key is swallowed, so leaving the guide goes through enterApp. enterApp
 * chooses the next screen based on whether a country is already stored, then finishes the guide.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;

import java.util.ArrayList;

public class GuideViewActivity extends BaseActivity {

    private ViewPager pager;
    int currentPage = 0;
    private GestureDetector gestureDetector;

    int swipeThreshold;

    ArrayList<View> pages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView. Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        pager = new ViewPager(this);

        setContentView(pager);

        LayoutInflater layoutInflater = getLayoutInflater();

        View cell1 = layoutInflater.inflate(R.layout.story_of_you_guide_1, null);
        View cell2 = layoutInflater.inflate(R.layout.story_of_you_guide_2, null);
        View cell3 = layoutInflater.inflate(R.layout.story_of_you_guide_3, null);
        View cell4 = layoutInflater.inflate(R.layout.story_of_you_guide_4, null);
        // Only the fourth page gets a click listener, so tapping earlier pages does nothing beyond
        // normal paging.
        cell4.setOnClickListener(new GuideViewNextListener(this));

        pages = new ArrayList<View>();

        pages.add(cell1);
        pages.add(cell2);
        pages.add(cell3);
        pages.add(cell4);

        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));

        gestureDetector = new GestureDetector(this, new GuideViewFlingListener(this));

        // Sets the threshold to one sixth of the screen width. For example, a 1080 px wide display
        // gives 180 px.
        swipeThreshold = AppUtils.getDisplayMetrics2(this).widthPixels / 6;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When the detector reports that it handled the gesture, the event is turned into
        // ACTION_CANCEL before normal dispatch. Child views such as the pager then see a cancel
        // instead of the raw motion.
        if(gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The empty body consumes the back press, because super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        //禁用返回键退出

    }

    /**
     * If no country is stored yet, the default from Country.getThailaid is saved and
     * CountryRecommandActivity opens with extra type 1. Otherwise MainActivity opens. In both
     * cases finish drops the guide from the back stack.
     */
    public void enterApp() {
        //未选择国家时默认设为泰国
        if(LoginUser.getCountry(this) == null) {
            Country c = Country.getThailaid();
            LoginUser.setCountry(this, c);

            Intent intent = new Intent(this, CountryRecommandActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
