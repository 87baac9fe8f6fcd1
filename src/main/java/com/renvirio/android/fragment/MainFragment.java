/*
 * Builds the home screen: a title bar with two tabs, a two-page ViewPager below it and a notice
 * bar. Clicks on the tabs, the search icon and the send icon go to listeners that hold this
 * fragment, and the page-change listener keeps the tabs in step with the pager. A receiver for
 * change_location and home_notify is registered in onCreateView and removed in onDestroyView.
 * refreshCurrent and selectPage act on the page the pager shows, with index 0 for the question
 * list and 1 for the favourite list.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.CountryRecommandActivity;
import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.view.HomeNotifyView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {

	TitleBar titleBar;

	ViewPager pager;

	MainPagerAdapter pagerAdapter;

	private MainPageChangeListener pageListener;

	private HomeNotifyView notifyView;

	private BroadcastReceiver receiver;

	QuestionListFragment questionFragment = null;

	FavoriteQuestionListFragment favoriteFragment = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_main, container, false);

		titleBar = (TitleBar) root.findViewById(R.id.title);
		titleBar.setup(TitleBarIcon.NONE, R.string.main_tab_left,
				R.string.main_tab_right, TitleRightIcon.ICON_SEND_QUESTION);
		titleBar.setLeftArrowVisible(true);
		// The left text is set only when a country is stored; otherwise the title bar keeps the
		// text it was set up with.
		if (LoginUser.getCountry(getActivity()) != null) {
			titleBar.setLeftText(LoginUser.getCountry(getActivity())
					.getCountryNameCn());
		}
		titleBar.setTitleLeftClick(new MainTitleLeftClickListener(this));
		titleBar.setTitleRightClick(new MainTitleRightClickListener(this));
		titleBar.setLeftClick(new MainSearchClickListener(this));
		titleBar.setRightClick(new MainRefreshClickListener(this));

		// The adapter is given the activity's fragment manager and this fragment.
		pagerAdapter = new MainPagerAdapter(this, getActivity()
				.getSupportFragmentManager());
		pageListener = new MainPageChangeListener(this);

		pager = (ViewPager) root.findViewById(R.id.content_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageListener);
		pager.setCurrentItem(0);

		// Tab highlighting is set by hand to match page 0 chosen just above.
		titleBar.setTitleLeftSelected(true);
		titleBar.setTitleRightSelected(false);

		notifyView = (HomeNotifyView) root.findViewById(R.id.notify);
		receiver = new MainBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_location");
		filter.addAction("home_notify");
		getActivity().registerReceiver(receiver, filter);

		// The tip is looked up for the stored country; an empty or null tip leaves the notice bar
		// as it was.
		showNotify(AppInfo.getInstance().getCountryTip(
				LoginUser.getCountry(getActivity())));

		return root;
	}

	@Override
	public void onDestroyView() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroyView();
	}

	final void openSend() {
		Intent intent = new Intent(getActivity(), SendActivity.class);
		startActivity(intent);
	}

	/**
	 * Positions other than 0 and 1 are ignored. The listener is called directly so the tabs update
	 * even when the pager already shows that page and reports no change.
	 */
	public void selectPage(int position) {
		if (position == 0 || position == 1) {
			pageListener.onPageSelected(position);
			pager.setCurrentItem(position);
		}
	}

	final void openRecommend() {
		Intent intent = new Intent(getActivity(),
				CountryRecommandActivity.class);
		// The recommend screen is opened with the extra "type" set to 2.
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	/**
	 * For item 0 this scrolls the question list, for item 1 the favourite list; the matching field
	 * must have been assigned before this is called, as both start null.
	 */
	public void refreshCurrent() {
		switch (pager.getCurrentItem()) {
		case 0:
			questionFragment.scrollToTop();
			break;
		case 1:
			favoriteFragment.scrollToTop();
			break;
		}
	}

	/**
	 * The bar is only ever shown here, never hidden, so an empty value keeps any earlier notice on
	 * screen.
	 */
	void showNotify(String content) {
		if (!TextUtils.isEmpty(content)) {
			notifyView.setVisibility(View.VISIBLE);
			notifyView.setContent(content);
		}
	}

}
