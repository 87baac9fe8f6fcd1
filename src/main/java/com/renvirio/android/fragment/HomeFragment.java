/*
 * Home screen with a title bar showing the user's country, a search header, eight tabbed question
 * lists, a tip banner and a login prompt. Each tab is a HomeQuestionListFragment whose argument is
 * its tab index. A receiver is registered on the activity in onCreateView and removed in
 * onDestroyView. It keeps the title, banner and login prompt in step with location, notify, login
 * and logout broadcasts. reloadWithClick forwards to whichever tab is current.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.CountryRecommandActivity;
import com.renvirio.android.R;
import com.renvirio.android.SearchActivity;
import com.renvirio.android.SendActivity;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.HomeNotifyView;
import com.renvirio.android.view.SearchHeaderView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;
import com.viewpagerindicator.TabPageIndicator;

public class HomeFragment extends BaseFragment {

    /**
     * The index of each label is the request type handed to its page, so the order matters.
     */
    private static final String[] TITLE = new String[] { "全部", "通讯", "交通", "美食", "购物", "住宿", "景点", "其他" };

    private FragmentPagerAdapter mAdapter;
    private ViewPager mPager;
    private TabPageIndicator mIndicator;
    private TitleBar mTitleBar;
    private BroadcastReceiver mReceiver;
    private HomeNotifyView mNotifyLt;
    private RelativeLayout mLoginLt;
    private TextView mLoginContentTv;

    private SearchHeaderView mSearchHeaderView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        mTitleBar = (TitleBar) v.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.NONE, R.string.main_tab_question,
                TitleRightIcon.TEXT_SEND_QUESTION);
        mTitleBar.setLeftArrowVisible(true);
        // The country can be absent, and then the left text keeps its layout default.
        if (LoginUser.getCountry(getActivity()) != null) {
            mTitleBar.setLeftText(LoginUser.getCountry(getActivity()).getCountryNameCn());
        }
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnchorUtils.homeCity(getActivity());
                selectCountry();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendQuestion();
            }
        });

        mSearchHeaderView = (SearchHeaderView) v.findViewById(R.id.searchbar);
        mSearchHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search();
            }
        });

        mAdapter = new TabPageIndicatorAdapter(getChildFragmentManager());

        mPager = (ViewPager) v.findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // Up to four pages on each side of the current one keep their views. With eight tabs,
        // moving between nearby tabs does not rebuild their lists.
        mPager.setOffscreenPageLimit(4);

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

        mNotifyLt = (HomeNotifyView) v.findViewById(R.id.lt_notify);

        mLoginLt = (RelativeLayout) v.findViewById(R.id.lt_login);
        mLoginLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.login(getActivity());
            }
        });
        mLoginContentTv = (TextView) v.findViewById(R.id.tv_login_content);

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("change_location".equals(intent.getAction())) {
                    // Only a changed country name updates the title and notifies the adapter. Each
                    // question page also receives change_location and reloads itself.
                    String name1 = mTitleBar.getLeftText();
                    String name2 = LoginUser.getCountry(getActivity()).getCountryNameCn();

                    if (!name1.equals(name2)) {
                        mTitleBar.setLeftText(name2);

                        mAdapter.notifyDataSetChanged();
                    }
                } else if ("home_notify".equals(intent.getAction())) {
                    // The tip arrives in the "text" extra; showTip ignores it when empty.
                    showTip(intent.getStringExtra("text"));
                } else if ("login_success".equals(intent.getAction())) {
                    updateLogin();
                } else if ("logout_success".equals(intent.getAction())) {
                    updateLogin();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_location");
        intentFilter.addAction("home_notify");
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        // Registered on the activity, so it outlives this view unless onDestroyView unregisters
        // it; each onCreateView pairs with one onDestroyView.
        getActivity().registerReceiver(mReceiver, intentFilter);

        // Shows the tip for the current country once at creation, besides later home_notify
        // broadcasts.
        showTip(AppInfo.getInstance().getCountryTip(LoginUser.getCountry(getActivity())));

        updateLogin();

        return v;
    }

    public void reloadWithClick() {
        // instantiateItem returns the page already held for that position, or builds it through
        // getItem. The cast holds because getItem only makes HomeQuestionListFragment.
        HomeQuestionListFragment fragment = (HomeQuestionListFragment) mAdapter.instantiateItem(mPager,
                mPager.getCurrentItem());
        fragment.reloadWithClick();
    }

    private void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void showTip(String tip) {
        // A null or empty tip leaves the banner as it is; nothing here ever hides it again.
        if (!TextUtils.isEmpty(tip)) {
            mNotifyLt.setVisibility(View.VISIBLE);
            mNotifyLt.setContent(tip);
        }
    }

    /**
     * Called at creation and on both login and logout broadcasts, so the prompt tracks the stored
     * login state.
     */
    private void updateLogin() {
        if (LoginUser.isLogin(getActivity())) {
            mLoginLt.setVisibility(View.GONE);
        } else {
            mLoginLt.setVisibility(View.VISIBLE);
            mLoginContentTv.setText(AppInfo.getInstance().getLoginHint());
        }
    }

    @Override
    public void onDestroyView() {
        // mReceiver is set in onCreateView, so after a view was created this always unregisters.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new HomeQuestionListFragment();
            Bundle args = new Bundle();
            // The position becomes the page's request type; tab 3, for example, requests type 3
            // through getRequestType.
            args.putInt(HomeQuestionListFragment.ARGS, position);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE even if a position beyond the count were
            // asked for.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

    private void sendQuestion() {
        Intent intent = new Intent(getActivity(), SendActivity.class);
        startActivity(intent);
    }

    private void selectCountry() {
        Intent intent = new Intent(getActivity(), CountryRecommandActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
