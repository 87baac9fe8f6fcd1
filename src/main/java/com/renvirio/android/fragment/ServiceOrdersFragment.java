/*
 * Shows service orders in five tabs, each a ServiceOrdersItemFragment given a status code and the
 * user id. TITLE and TYPE are parallel arrays indexed by tab position. The starting tab is the one
 * whose code equals mType. A broadcast receiver, registered on the activity while the view exists,
 * switches tabs when an order is closed. The view's creation and destruction pair the receiver's
 * registration and removal.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.viewpagerindicator.TabPageIndicator;

public class ServiceOrdersFragment extends BaseFragment {

    /**
     * These are tab labels, matched by index to TYPE. getCount uses this length, so the two arrays
     * must stay the same length or getItem would read past TYPE.
     */
    private static final String[] TITLE = new String[] {"全部", "待确认", "服务中", "已完成", "退款"};
    /**
     * Each code is passed to its tab's child fragment under the key "type".
     */
    private static final int[] TYPE = new int[] {0, 6, 2, 8, 7};

    /**
     * This keeps two pages on each side alive. From tab 2, all five tabs stay in memory. From tab
     * 0, only tabs 0 to 2 do.
     */
    private static final int OFF_SCREEN_PAGE_LIMIT = 2;

    private String mUid;
    /**
     * This chooses the starting tab. For example, 8 matches index 3. A value not in TYPE leaves
     * the pager on tab 0.
     */
    private int mType;

    private ViewPager mPager;
    private TabPageIndicator mIndicator;
    private FragmentPagerAdapter mAdapter;

    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_orders, container, false);

        // getChildFragmentManager is used for the child pages, so their lifetime follows this
        // fragment and not the activity.
        mAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());

        mPager = (ViewPager) v.findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mPager.setOffscreenPageLimit(OFF_SCREEN_PAGE_LIMIT);

        mIndicator = (TabPageIndicator) v.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("service_order_changed".equals(intent.getAction())) {
                    // A missing extra reads as false, so the tab does not change.
                    boolean close = intent.getBooleanExtra("order_close", false);
                    if (close) {
                        // Switch to the completed tab once an order is closed
                        mPager.setCurrentItem(3);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        setFilterAction(intentFilter);
        // The receiver is registered on the activity, not on this fragment. That makes the
        // matching unregister in onDestroyView necessary, or the activity keeps a receiver
        // pointing at a dead view.
        getActivity().registerReceiver(mReceiver, intentFilter);

        // This runs after setAdapter, so setCurrentItem has pages to move to. The break stops at
        // the first match.
        for (int i = 0; i < TYPE.length; i++) {
            if (mType == TYPE[i]) {
                mPager.setCurrentItem(i);
                break;
            }
        }

        return v;
    }

    /**
     * Subclasses may add actions here, but onReceive only acts on "service_order_changed".
     */
    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("service_order_changed");
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The class is an inner, non-static class so getItem can read the outer mUid.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position. So
            // type and uid are fixed when a page is first built, and setUid must run before the
            // pages are created.
            Fragment fragment = new ServiceOrdersItemFragment();
            Bundle args = new Bundle();
            args.putInt("type", TYPE[position]);
            args.putString("uid", mUid);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Since getCount equals TITLE.length, the modulo never changes a valid position.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

    }
}
